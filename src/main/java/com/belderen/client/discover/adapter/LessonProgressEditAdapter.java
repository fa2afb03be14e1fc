/*
 * Shows the same lesson rows as LessonProgressAdapter, reusing its holder and bind, and passes row
 * taps to mItemClickListener from the base adapter.
 */
package com.belderen.client.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belderen.client.R;
import com.belderen.client.discover.entity.GetLessonProgressEntity.DataEntity.LessonsEntity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;

/**
 * 编辑课程学习进度：与进度列表同样的行，点击一行交给 ItemClickListener 选择新的学习状态
 */
public class LessonProgressEditAdapter extends BaseRecyclerViewAdapter<LessonsEntity> {

    public LessonProgressEditAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonProgressAdapter.LessonViewHolder(
                mLayoutInflater.inflate(R.layout.item_lesson_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((LessonProgressAdapter.LessonViewHolder) holder).bind(mContext, mDataList.get(position));
        // A fresh listener is set on each bind and reads the holder's adapter position at click
        // time rather than the bound position, so a row moved since binding reports its current
        // index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // Taps are ignored when no listener is set or when the row currently has no
                // adapter position, as while it is being removed.
                if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
    }
}
