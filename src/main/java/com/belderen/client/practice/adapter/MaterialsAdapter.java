/*
 * Lists teaching materials in a RecyclerView and shows a check image on the row whose id matches
 * selectedMaterialId. Rows are inflated from item_materials through the base adapter's mInflater.
 * Each row's text is built from the material name and press using the text_format_bracket string
 * resource. A tap anywhere on the ll_item view reports the view and layout position to
 * mOnItemClickListener if one is set.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.practice.model.entity.MaterialsEntity;

/**
 * 教材Adapter
 */

public class MaterialsAdapter extends BaseRecyclerAdapter<MaterialsEntity.DataEntity.MaterialListEntity> {
    /**
     * Holds 0 until it is set. Any row whose materialId equals this value shows the check image.
     */
    private long selectedMaterialId;

    public MaterialsAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the id, so rows already bound keep their old check state until they are bound
     * again.
     */
    public void setSelectedMaterialId(long selectedMaterialId) {
        this.selectedMaterialId = selectedMaterialId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_materials, parent, false);
        ContentHolder holder = new ContentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaterialsEntity.DataEntity.MaterialListEntity entity = mDataList.get(position);
        ContentHolder contentHolder = (ContentHolder) holder;
        // Visibility is set in both branches so that a recycled holder never keeps a stale check
        // image from another row.
        if (entity.getMaterialId() == selectedMaterialId) {
            contentHolder.mIvChoose.setVisibility(View.VISIBLE);
        } else {
            contentHolder.mIvChoose.setVisibility(View.GONE);
        }
        contentHolder.mTvName.setText(mContext.getString(R.string.text_format_bracket, entity.getMaterialName(), entity.getPress()));
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_choose)
        ImageView mIvChoose;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The whole ll_item area is clickable, not just the name text.
         */
        @OnClick({R.id.ll_item})
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
