/*
 * Shows a swipeable, zoomable preview of a list of images and lets the user remove them, returning
 * the remaining list to the caller. Extras supply the start index, the image keys and a source.
 * The pager adapter builds one PhotoView per key and picks a loader based on the source. mPosition
 * tracks the settled page; it drives the action bar title and selects which key the remove dialog
 * deletes. Back, the home button and removing the last image all lead to setForResult, which
 * returns the list with RESULT_OK and finishes.
 */
package com.belderen.client.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.view.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewActivity extends BaseActivity {

    public static final String ARG_POSITION = "position";
    public static final String ARG_FILE_KEYS = "file_keys";
    public static final String ARG_SOURCE = "source";
    /**
     * This value is compared with the source extra to pick the image loader; it is not used as a
     * bundle key here.
     */
    public static final String EXTRA_TAG_HANDLER = "tag_handler";
    public static final String EXTRA_WITHOUT_DELETE = "without_delete";

    private int mPosition;
    private List<String> mFileKeys;
    private ImagePagerAdapter mPagerAdapter;

    private ActionBar actionBar;

    @BindView(R.id.view_pager)
    MultiTouchViewPager mViewPager;

    /**
     * Being static, this value is shared by every instance of the activity and outlives each one;
     * every getBundleExtras call overwrites it.
     */
    public static String mSource;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mPosition = extras.getInt(ARG_POSITION, 0);
        // getStringArrayList returns null when the key is absent; getCount then reports 0 pages.
        mFileKeys = extras.getStringArrayList(ARG_FILE_KEYS);
        mSource = extras.getString(ARG_SOURCE);
    }

    @Override
    protected void initViewsAndEvents() {

        mPagerAdapter = new ImagePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(listener);

        // mPosition already holds the start index, so the title set just below matches the target
        // page before any scroll callback arrives.
        mViewPager.setCurrentItem(mPosition, true);

        actionBar = getSupportActionBar();
        // If the theme provides no action bar, this is null and updateActionBarTitle does nothing.
        updateActionBarTitle();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mFileKeys == null ? 0 : mFileKeys.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundResource(R.color.sr_window_background);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Only the exact source "tag_handler" uses loadPreviewImageByFullPath; any other
            // source, including none, goes through loadPreviewImage.
            if (!TextUtils.isEmpty(mSource)
                    && EXTRA_TAG_HANDLER.equals(mSource)) {

                CommonUtils.loadPreviewImageByFullPath(PhotoPreviewActivity.this,
                        photoView, mFileKeys.get(position),
                        R.drawable.preview_default, R.drawable.preview_error);
            } else {
                CommonUtils.loadPreviewImage(PhotoPreviewActivity.this,
                        photoView, mFileKeys.get(position),
                        R.drawable.preview_default, R.drawable.preview_error);
            }

            // The view must be added to the container and returned as the key, because
            // isViewFromObject matches pages by identity.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a
            // removal the pages shift to show their new keys.
            return POSITION_NONE;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The remove action exists only when no source was given, so previews that have a source
        // cannot delete images.
        if (TextUtils.isEmpty(mSource)) {
            getMenuInflater().inflate(R.menu.menu_preview, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The home button returns the current list like back does, instead of only closing the
            // screen.
            case android.R.id.home:
                setForResult();
                break;
            case R.id.action_remove:
                showRemoveDialog();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showRemoveDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.preview_remove)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Removes the key of the last settled page. For example, with keys [a, b,
                        // c] and the second page settled, mPosition is 1, b is removed, and [a, c]
                        // remains.
                        mFileKeys.remove(mPosition);
                        mPagerAdapter.notifyDataSetChanged();
                        // Removing the last image ends the preview and returns an empty list.
                        if (mFileKeys.size() == 0) {
                            setForResult();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }

                })
                .show();
    }

    private void setForResult() {
        Intent intent = new Intent();
        // The cast holds because the list came from Bundle.getStringArrayList, which returns an
        // ArrayList; removals are made to that same list.
        intent.putStringArrayListExtra(ARG_FILE_KEYS, (ArrayList<String>) mFileKeys);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        setForResult();
    }


    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // only update once the page has fully settled
            if (positionOffset == 0 && positionOffsetPixels == 0) {
                // For example, after a swipe from the first page to the second, the final callback
                // has position 1 and offset 0, so mPosition becomes 1.
                mPosition = position;
                updateActionBarTitle();
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    public void updateActionBarTitle() {
        if (actionBar != null) {
            // The index shown is 1-based. For example, mPosition 0 with four keys passes 1 and 4
            // to the format string.
            actionBar.setTitle(getString(R.string.image_index, (mPosition + 1), mFileKeys.size()));
        }
    }
}
