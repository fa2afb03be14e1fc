/*
 * Shows a list of photo slots followed by one footer row. Positions 0 to photoPaths.size()-1 are
 * photo slots, read from photoPaths by key. The position equal to the size is the footer, which
 * shows questionIndex and reports "more" clicks. A slot with an empty path is drawn as a dashed
 * placeholder, and a filled slot loads its image with Glide, either from the path as given or
 * through ImageUrlUtils. photoPaths is the caller's own array and must be set before the adapter
 * is queried; a delete clears a slot in that same array.
 */
package com.belderen.client.schoolwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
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

public class SchoolWorkCropPhotoAdapter extends BaseRecyclerViewAdapter<Integer>
{
    /**
     * Slot paths keyed by position; a null or empty value marks an empty slot. The array is the
     * caller's object, so changes made here are visible to the caller and the reverse.
     */
    private SparseArray<String> photoPaths;
    private CropPhotoListener listener;
    /**
     * Shown in the footer through the text_question_order string.
     */
    private int questionIndex;


    /**
     * Adapter Layout 类型
     */
    private enum ITEM_TYPE
    {
        ITEM_TYPE_FOOTER,
        ITEM_TYPE_CONTENT
    }

    @Override
    public int getItemViewType(int position)
    {
        // With three paths, positions 0 to 2 are content and position 3 is the footer.
        if (position == photoPaths.size())
        {
            return ITEM_TYPE.ITEM_TYPE_FOOTER.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == ITEM_TYPE.ITEM_TYPE_FOOTER.ordinal())
        {
            return new FooterHolder(mLayoutInflater.inflate(R.layout.item_question_more_layout, parent, false));
        }
        return new CropPhotoHolder(mLayoutInflater.inflate(R.layout.item_crop_photo_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE.ITEM_TYPE_FOOTER.ordinal())
        {
            FooterHolder footerHolder = (FooterHolder) holder;
            // The footer is the only place questionIndex is shown, so setQuestionIndex needs a
            // rebind to take effect.
            footerHolder.mTvIndex.setText(mContext.getString(R.string.text_question_order, questionIndex));
        }
        else
        {
            CropPhotoHolder cropHolder = (CropPhotoHolder) holder;
            // SparseArray.get looks up by key, so slot keys are expected to equal positions; a
            // missing key returns null and the slot shows as empty.
            String path = photoPaths.get(position);
            if (TextUtils.isEmpty(path))
            {
                cropHolder.mLlFrame.setBackgroundResource(R.drawable.white_dash_stroke_rectangle_square_normal);
                cropHolder.mIvDelete.setVisibility(View.GONE);
                cropHolder.mTvTag.setVisibility(View.GONE);
                // Clearing the bitmap stops a recycled holder from still showing the previous
                // slot's photo.
                cropHolder.mIvPhoto.setImageBitmap(null);

            }
            else
            {
                cropHolder.mLlFrame.setBackgroundResource(R.drawable.white_stroke_rectangle_square_normal);
                // Paths containing this marker are loaded as given and shown with the tag. Other
                // paths go through ImageUrlUtils.buildImageUrl with "P256" and are shown without
                // the tag.
                if (path.contains("huiKe/crop_pic"))
                {

                    cropHolder.mIvDelete.setVisibility(View.VISIBLE);
                    cropHolder.mTvTag.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .transform(new RoundCornerTransform(mContext, 90.0f))
                            .error(R.drawable.default_error);// 出错显示图片
                    // Glide first shows a thumbnail at 0.1 of full size, then the rounded full
                    // image, or default_error if loading fails.
                    Glide.with(mContext)
                            .load(path)
                            .thumbnail(0.1f)
                            .apply(options)
                            .into(cropHolder.mIvPhoto);
                }
                else
                {
                    cropHolder.mIvDelete.setVisibility(View.VISIBLE);
                    cropHolder.mTvTag.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .transform(new RoundCornerTransform(mContext, 90.0f))
                            .error(R.drawable.default_error);// 出错显示图片
                    Glide.with(mContext)
                            .load(ImageUrlUtils.buildImageUrl(path, "P256"))
                            .thumbnail(0.1f)
                            .apply(options)
                            .into(cropHolder.mIvPhoto);
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // The extra one is the footer, so an empty array still gives one row.
        return photoPaths.size() + 1;
    }


    public class FooterHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_index)
        TextView mTvIndex;

        FooterHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_more)
        public void onClick(View v)
        {
            int id = v.getId();
            switch (id)
            {
                case R.id.tv_more:
                    if (listener != null)
                    {
                        listener.onMoreClick();
                    }
                    break;
            }
        }
    }

    public class CropPhotoHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.iv_photo)
        PhotoView mIvPhoto;
        @BindView(R.id.ll_frame)
        LinearLayout mLlFrame;


        CropPhotoHolder(View itemView)
        {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick({R.id.iv_delete, R.id.iv_photo})
        public void onClick(View v)
        {
            int id = v.getId();
            switch (id)
            {
                case R.id.iv_delete:
                    if (listener != null)
                    {
                        // The path is read before the slot is cleared so the listener still
                        // receives the deleted path.
                        String path = photoPaths.get(getLayoutPosition());
                        // Putting null keeps the key, so the item count does not change and the
                        // slot redraws as an empty placeholder instead of being removed.
                        photoPaths.put(getLayoutPosition(), null);
                        // The whole list is rebound before the listener runs, so the listener sees
                        // the slot already empty.
                        notifyDataSetChanged();
                        listener.onDeleteClick(v, path);
                    }
                    break;
                case R.id.iv_photo:
                    // Taps on an empty slot are ignored.
                    if (listener != null && !TextUtils.isEmpty(photoPaths.get(getLayoutPosition())))
                    {
                        listener.onPhotoClick(mIvPhoto, getLayoutPosition(), photoPaths.get(getLayoutPosition()));
                    }
                    break;
            }
        }
    }


    public SchoolWorkCropPhotoAdapter(Context context)
    {
        super(context);
    }

    public void setPhotoPaths(SparseArray<String> photoPaths)
    {
        this.photoPaths = photoPaths;
    }


    public interface CropPhotoListener
    {

        public void onMoreClick();

        public void onDeleteClick(View v, String path);

        public void onPhotoClick(PhotoView iv, int position, String path);
    }

    public void setListener(CropPhotoListener listener)
    {
        this.listener = listener;
    }

    public void setQuestionIndex(int questionIndex)
    {
        this.questionIndex = questionIndex;
    }
}
