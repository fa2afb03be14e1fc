/*
 * Lists district names, one TextView per row built in code. It reads either the base adapter's
 * data or a list passed to setItems, and a non-null setItems list takes over both the count and
 * the binding. Each row click goes to whichever of the base's two click listeners are set.
 */
package com.belderen.client.login.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.login.model.entity.DistrictListEntity;

import java.util.List;

/**
 * 地区列表，一行一个地区名称。新版页面用 setData，旧版页面用 setItems
 */
public class DistrictListAdapter extends BaseRecyclerViewAdapter<DistrictListEntity> {

    /**
     * Fully qualified because it is a different DistrictListEntity from the base type's; null
     * means the base data is used.
     */
    private List<com.belderen.client.login.mvp.model.DistrictListEntity.DataEntity.GeographyEntity> geographies;

    public DistrictListAdapter(Context context) {
        super(context);
    }

    public void setItems(List<com.belderen.client.login.mvp.model.DistrictListEntity.DataEntity.GeographyEntity> items) {
        geographies = items;
    }

    @Override
    public int getItemCount() {
        // After setItems is given three entries the count is 3, whatever the base data holds;
        // setItems(null) falls back to the base count.
        return geographies != null ? geographies.size() : super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(row(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(geographies != null
                ? geographies.get(position).getName() : getData().get(position).getName());
        // The position is read at click time, so it follows moves made after binding; it may be
        // NO_POSITION while the item is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, adapterPosition);
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    /**
     * Shared with SearchSchoolAdapter. Padding is 16dp converted to pixels and truncated: at
     * density 2.0 that gives 32 px, and at density 1.33 it gives 21.28, so 21.
     */
    static TextView row(Context context) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
