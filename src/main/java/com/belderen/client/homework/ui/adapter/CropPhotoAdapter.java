/*
 * RecyclerView adapter that shows a question's answer photos as slots followed by one footer cell.
 * The item count is the path list size plus one, and the footer always sits at index size. A null
 * or empty path renders an empty dashed slot. A path containing the crop marker loads as given and
 * shows the tag. Any other path loads a resized image. Holder clicks are forwarded to a
 * CropPhotoListener: deleting a photo blanks its slot in place, and tapping a filled photo reports
 * its position and path. setPhotoPaths must be called before the adapter is queried, since
 * counting and view typing read the list directly.
 */
package com.belderen.client.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.photoview.PhotoView;
import com.belderen.client.toolbox.view.photoview.RoundCornerTransform;

import java.util.List;

/**
 * Desc    裁剪图片Adapter
 */
public class CropPhotoAdapter extends BaseRecyclerViewAdapter<Integer> {
    /**
     * The list is held by reference and modified in place by delete, so the caller's list sees the
     * blanked slot; null or empty entries mean an empty slot.
     */
    private List<String> photoPaths;
    private CropPhotoAdapter.CropPhotoListener listener;
    /**
     * Only used to fill the footer text.
     */
    private String questionOrder;

    public CropPhotoAdapter(Context context) {
        super(context);
    }

    public void setPhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    public void setListener(CropPhotoListener listener) {
        this.listener = listener;
    }

    public void setQuestionOrder(String questionOrder) {
        this.questionOrder = questionOrder;
    }

    /**
     * For example, with 3 paths positions 0 to 2 are content and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == photoPaths.size()) {
            return ITEM_TYPE.ITEM_TYPE_FOOTER.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_FOOTER.ordinal()) {
            return new FooterHolder(mInflater.inflate(R.layout.item_question_more_layout, parent, false));
        }
        return new CropPhotoHolder(mInflater.inflate(R.layout.item_crop_photo_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE.ITEM_TYPE_FOOTER.ordinal()) {
            ((FooterHolder) holder).mTvIndex.setText(mContext.getString(R.string.text_question_order2, questionOrder));
        } else {
            CropPhotoHolder cropPhotoHolder = (CropPhotoHolder) holder;
            String photoPath = photoPaths.get(position);
            // Clearing the Glide request cancels any pending load aimed at this recycled view, and
            // the null bitmap removes an image left by a previous binding.
            if (TextUtils.isEmpty(photoPath)) {
                cropPhotoHolder.mLlFrame.setBackgroundResource(R.drawable.white_dash_stroke_rectangle_square_normal);
                cropPhotoHolder.mIvDelete.setVisibility(View.GONE);
                cropPhotoHolder.mTvTag.setVisibility(View.GONE);
                Glide.with(mContext).clear(cropPhotoHolder.mIvPhoto);
                cropPhotoHolder.mIvPhoto.setImageBitmap(null);
            } else {
                cropPhotoHolder.mLlFrame.setBackgroundResource(R.drawable.white_stroke_rectangle_square_normal);
                // Paths with the crop marker load as is and show the tag; other paths are
                // requested through ImageUrlUtils at the "P256" size with the tag hidden.
                if (photoPath.contains("huiKe/crop_pic")) {
                    cropPhotoHolder.mIvDelete.setVisibility(View.VISIBLE);
                    cropPhotoHolder.mTvTag.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions()
                            .transform(new RoundCornerTransform(mContext, 90.0F))
                            .error(R.drawable.default_error);
                    // thumbnail(0.1f) first shows a copy at a tenth of the size while the full
                    // image loads.
                    Glide.with(mContext)
                            .load(photoPath)
                            .thumbnail(0.1f)
                            .apply(requestOptions)
                            .into(cropPhotoHolder.mIvPhoto);
                } else {
                    cropPhotoHolder.mIvDelete.setVisibility(View.VISIBLE);
                    cropPhotoHolder.mTvTag.setVisibility(View.GONE);
                    RequestOptions requestOptions = new RequestOptions()
                            .transform(new RoundCornerTransform(mContext, 90.0F))
                            .error(R.drawable.default_error);
                    Glide.with(mContext)
                            .load(ImageUrlUtils.getResizedUrl(photoPath, "P256"))
                            .thumbnail(0.1f)
                            .apply(requestOptions)
                            .into(cropPhotoHolder.mIvPhoto);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty path list still shows a single footer cell.
        return photoPaths.size() + 1;
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView mTvIndex;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_more})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_more:
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class CropPhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.iv_photo)
        PhotoView mIvPhoto;
        @BindView(R.id.ll_frame)
        LinearLayout mLlFrame;

        CropPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_delete, R.id.iv_photo})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_delete:
                    if (listener != null) {
                        // The slot is nulled rather than removed, so positions stay stable and the
                        // slot redraws as empty. The list is already updated when the listener
                        // receives the old path. Without a listener the click does nothing.
                        String photoPath = photoPaths.get(getLayoutPosition());
                        photoPaths.set(getLayoutPosition(), null);
                        listener.onDeleteClick(view, photoPath);
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.iv_photo:
                    // Taps on empty slots are ignored, so the listener only ever receives a
                    // non-empty path.
                    if (listener != null && !TextUtils.isEmpty(photoPaths.get(getLayoutPosition()))) {
                        listener.onPhotoClick(mIvPhoto, getLayoutPosition(), photoPaths.get(getLayoutPosition()));
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Callbacks for the footer's "more" action, slot deletion and opening a photo.
     */
    public interface CropPhotoListener {
        void onMoreClick();

        void onDeleteClick(View view, String path);

        void onPhotoClick(PhotoView photoView, int position, String path);
    }


    /**
     * Ordinals serve as view types: footer is 0, content is 1.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_FOOTER, ITEM_TYPE_CONTENT,
    }
}
