/*
 * Shows a list of SubjectEntity subject names in a RecyclerView, with each row a PopWindowHolder
 * inflated from item_popup_window. It reads rows from the base adapter's mDataList. Taps on a
 * row's name text are reported, with the view and layout position, to mOnItemClickListener when
 * one is set.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.homework.mvp.model.SubjectEntity;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;

/**
 * PopupWindow Adapter
 */

public class RecyclerPopupWindowAdapter extends BaseRecyclerAdapter<SubjectEntity> {

    public RecyclerPopupWindowAdapter(Context context) {
        super(context);
    }

    /**
     * Each position is its own view type, so a holder is reused only at the same position; row 2,
     * for example, never receives row 0's holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPopWindowHolder(parent, viewType);
    }

    /**
     * viewType is not used, so every row gets the same layout and holder type.
     */
    public PopWindowHolder createPopWindowHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_window, parent, false);
        PopWindowHolder holder = new PopWindowHolder(view);
        return holder;
    }

    /**
     * Null entities are skipped and leave the holder as it was. For other rows the subject name is
     * set, and the line view is hidden only at position 0.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        PopWindowHolder viewHolder = (PopWindowHolder) holder;

        SubjectEntity entity = mDataList.get(position);
        if (entity != null) {
            viewHolder.mTvName.setText(entity.getSubjectName());
            if (position == 0) {
                viewHolder.mViewLine.setVisibility(View.GONE);
            } else {
                viewHolder.mViewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Binds its fields with ButterKnife when constructed. Only clicks on the name text are
     * forwarded.
     */
    public class PopWindowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.view_line)
        View mViewLine;

        public PopWindowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_name})
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
