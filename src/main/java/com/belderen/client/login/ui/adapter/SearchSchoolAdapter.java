/*
 * Lists school names in rows built by DistrictListAdapter.row. It reads either the base data of
 * SchoolInfoEntity or a ResultEntity list given to setItems, and a non-null setItems list takes
 * over count and binding. Clicks reach whichever of the base's two listeners are set, with the
 * position read at click time.
 */
package com.belderen.client.login.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.login.model.entity.SchoolInfoEntity;
import com.belderen.client.login.mvp.model.SchoolListEntity;

import java.util.List;

/**
 * 学校列表，一行一个学校名称。新版页面用 setData，旧版页面用 setItems
 */
public class SearchSchoolAdapter extends BaseRecyclerViewAdapter<SchoolInfoEntity> {

    /**
     * Null until setItems is called; setting it back to null returns the adapter to the base data.
     */
    private List<SchoolListEntity.DataEntity.ResultEntity> results;

    public SearchSchoolAdapter(Context context) {
        super(context);
    }

    public void setItems(List<SchoolListEntity.DataEntity.ResultEntity> items) {
        results = items;
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(DistrictListAdapter.row(parent.getContext())) {
        };
    }

    /**
     * The two sources name the text differently: getName on results, getSchoolName on the base
     * data.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(results != null
                ? results.get(position).getName() : getData().get(position).getSchoolName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, adapterPosition);
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }
}
