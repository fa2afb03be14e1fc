/*
 * Lists provinces for choosing a practice region. Each row shows the province name and a check
 * icon. The icon is visible only on rows whose name equals the one passed to
 * setSelectedProvinceName. Taps on a row container report its layout position to the base
 * adapter's listener. The adapter never changes the selection itself, so callers set the name and
 * refresh the list.
 */
package com.belderen.client.mine.ui.adapter;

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
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.mine.model.entity.PracticeDistrictEntity;

/**
 * Function: 练习地区（省份）列表的适配器
 */
public class PracticeDistrictListAdapter extends BaseRecyclerViewAdapter<PracticeDistrictEntity.DataEntity.ProvinceInfoEntity> {
    /**
     * This stays null until it is set. equals against null is false, so no row shows the check.
     */
    private String selectedProvinceName;

    public PracticeDistrictListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDistrictViewHolder(parent, viewType);
    }

    /**
     * Only the stored value changes. Visible rows update after the caller notifies the adapter.
     */
    public void setSelectedProvinceName(String selectedProvinceName) {
        this.selectedProvinceName = selectedProvinceName;
    }

    public ViewHolder createDistrictViewHolder(ViewGroup parent, int viewType) {
        // Uses the base adapter's mLayoutInflater and does not attach the row to the parent.
        View view = mLayoutInflater.inflate(R.layout.item_practice_district_layout, parent, false);
        ViewHolder viewHodler = new ViewHolder(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        PracticeDistrictEntity.DataEntity.ProvinceInfoEntity provinceInfoEntity = mDataList.get(position);
        // The province name must not be null, since equals is called on it.
        String provinceName = provinceInfoEntity.getProvinceName();
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvName.setText(provinceName);
        viewHolder.mIvChoose.setImageResource(R.drawable.ic_choice_blue);

        // Matching is by exact, case-sensitive name, not by index. If two provinces share the
        // selected name, both show the check.
        if (provinceName.equals(selectedProvinceName)) {
            viewHolder.mIvChoose.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unselected row reserves no space for the icon.
            viewHolder.mIvChoose.setVisibility(View.GONE);
        }


    }


    /**
     * Inside this adapter the name ViewHolder refers to this class, hiding
     * RecyclerView.ViewHolder, so the casts above target it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_choose)
        ImageView mIvChoose;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.ll_item)
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Clicks before a listener is set are ignored.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
