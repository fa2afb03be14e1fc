/*
 * Shows one image full screen in a zoomable SubsamplingScaleImageView. loadImage reads the "url"
 * argument, uses it as a local path if that file exists and otherwise asks ImageUrlUtils for a
 * resized URL; showImage configures zooming and has Glide download the image to a file, which
 * PreviewImageTarget passes to the view. After a failed download the target makes one more attempt
 * with the URL it was built with, and shows a default error image if that fails too. onDestroyView
 * drops the cached target, listeners and Glide's memory cache and recycles the view.
 */
package com.belderen.client.tutor.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.widgets.target.FileTarget;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import java.io.File;
import java.util.WeakHashMap;

/**
 * 查看大图
 */
public class PreviewBigImgFragment extends BaseFragment {
    @BindView(R.id.photo_view)
    SubsamplingScaleImageView imageView;

    private String imageUrl;
    /**
     * Keyed by the fixed string "target", so it holds at most one entry and a later showImage
     * reuses that target.
     */
    private WeakHashMap<String, PreviewImageTarget> targetCache;


    public static PreviewBigImgFragment newInstance(String url) {
        PreviewBigImgFragment fragment = new PreviewBigImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the target is no longer held once the view is torn down.
        if (targetCache != null) {
            targetCache.clear();
        }
        // Listeners are removed and the view is recycled to release its decoded image; Glide's
        // memory cache is cleared along with it.
        if (imageView != null) {
            imageView.setOnImageEventListener(null);
            imageView.setOnClickListener(null);
            Glide.get(getContext()).clearMemory();
            imageView.recycle();
        }
    }

    @Override
    protected void initData() {
        loadImage();
    }

    @Override
    protected void initListener() {

    }


    private void loadImage() {
        // With no arguments imageUrl stays null and nothing is loaded.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            File imageFile = new File(imageUrl);
            // A path that exists on disk is shown unchanged; anything else, e.g. a remote URL,
            // goes through getResizedUrl with the fixed size key.
            if (imageFile.exists()) {
                showImage(imageUrl);
            } else {
                String currUrl = ImageUrlUtils.getResizedUrl(imageUrl, "P19201080");
                showImage(currUrl);
            }
        }
    }

    private void showImage(String currUrl) {
        // CENTER_INSIDE fits the whole image into the view at minimum scale; ZOOM_FOCUS_CENTER
        // makes a double tap zoom and move the tapped point to the center.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
        //改变动画持续的时长(300毫秒)
        imageView.setDoubleTapZoomDuration(300);
        //设置最小/最大缩放比
        imageView.setMinScale(1f);
        imageView.setMaxScale(5f);
        //设置双击后的缩放比
        imageView.setDoubleTapZoomScale(3f);
        // Glide.with needs an attached context, so no request is made while the fragment is
        // detached.
        if (isAdded() && getContext() != null) {
            if (targetCache == null) {
                targetCache = new WeakHashMap<String, PreviewImageTarget>();
            }
            PreviewImageTarget target = targetCache.get("target");
            if (target == null) {
                target = new PreviewImageTarget(currUrl);
                targetCache.put("target", target);
            }
            // downloadOnly saves the image to a file instead of decoding a bitmap, so the
            // subsampling view can decode it from disk.
            Glide.with(getContext()).load(currUrl).downloadOnly(target);
        }
    }

    /**
     * FileTarget bound to one URL; it receives Glide's file result and writes into the enclosing
     * fragment's imageView.
     */
    private class PreviewImageTarget extends FileTarget {

        private String url;

        public PreviewImageTarget(String url) {
            this.url = url;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (isAdded() && getContext() != null) {
                Glide.with(getContext()).load(url).downloadOnly(new FileTarget() {
                    @Override
                    public void showFile(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        String filepath = resource.getAbsolutePath();
                        Uri uri = Uri.fromFile(new File(filepath));
                        // Falls back to the error drawable when no Uri is available; both branches
                        // skip a null imageView, which is the case once the binding is cleared.
                        if (uri != null && imageView != null) {
                            imageView.setImage(ImageSource.uri(uri));
                        } else if (imageView != null) {
                            imageView.setImage(ImageSource.resource(R.drawable.default_error));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A second failure shows the default error drawable.
                        super.onLoadFailed(errorDrawable);
                        if (imageView != null) {
                            imageView.setImage(ImageSource.resource(R.drawable.default_error));
                        }
                    }
                });
            }
        }

        @Override
        public void showFile(@NonNull File resource, @Nullable Transition<? super File> transition) {
            // The downloaded file's absolute path becomes a file Uri that ImageSource.uri hands to
            // the view, the same as in the retry target.
            String filepath = resource.getAbsolutePath();
            Uri uri = Uri.fromFile(new File(filepath));
            if (uri != null && imageView != null) {
                imageView.setImage(ImageSource.uri(uri));
            } else if (imageView != null) {
                imageView.setImage(ImageSource.resource(R.drawable.default_error));
            }
        }
    }


    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_big_img;
    }

}
