/*
 * Lists past practice sessions in a RecyclerView, one row per ResultEntity. Each row shows the
 * finish date, subject name, formatted difficulty and correct ratio, plus an icon chosen by
 * subject code. The adapter holds the caller's list by reference: setData only stores it, while
 * removeItem and clear change that same list and then notify the RecyclerView. Taps on a row's
 * ripple layout go to an optional OnItemClickListener with the row's layout position, which equals
 * the list index because there is no header.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belderen.client.R;
import com.belderen.client.practice.model.GetPracticeHistoryEntity;

import java.util.List;

public class PracticeHistoryAdapter extends RecyclerView.Adapter<PracticeHistoryAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setData is called, and getItemCount reads it, so setData must come before the
     * RecyclerView asks for items.
     */
    private List<GetPracticeHistoryEntity.DataEntity.ResultEntity> mHistoryList;
    private OnItemClickListener mItemClickListener;

    public PracticeHistoryAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Stores the reference without notifying, so a caller that swaps the list after the adapter is
     * attached must notify separately.
     */
    public void setData(List<GetPracticeHistoryEntity.DataEntity.ResultEntity> list) {
        mHistoryList = list;
    }

    /**
     * Removes from the shared list first, then notifies just that position so only that row is
     * removed; position must be a valid index or List.remove throws.
     */
    public void removeItem(int position) {
        mHistoryList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Empties the caller's own list object rather than a copy, then redraws every row.
     */
    public void clear() {
        mHistoryList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_practice_history_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetPracticeHistoryEntity.DataEntity.ResultEntity historyEntity = mHistoryList.get
                (position);
        holder.tvDate.setText(historyEntity.getFinishDate());
        holder.tvSubject.setText(historyEntity.getSubjectName());
        // Difficulty and correct ratio are formatted into string resources rather than shown raw.
        holder.tvDegree.setText(mContext.getString(R.string.text_degree, historyEntity
                .getDifficultyDegree()));
        holder.tvRightRitio.setText(mContext.getString(R.string.text_right_ratio, historyEntity
                .getCorrectRatio()));
        int subjectCode = historyEntity.getSubjectCode();
        // Codes 1 to 3 choose a subject icon. Other codes clear it, so a recycled row does not keep
        // its previous icon.
        switch (subjectCode) {
            case 1:
                holder.ivSubject.setImageResource(R.drawable.ic_chinese_cycle);
                break;
            case 2:
                holder.ivSubject.setImageResource(R.drawable.ic_math_cycle);
                break;
            case 3:
                holder.ivSubject.setImageResource(R.drawable.ic_english_cycle);
                break;
            default:
                holder.ivSubject.setImageDrawable(null);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mHistoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_subject)
        ImageView ivSubject;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_degree)
        TextView tvDegree;
        @BindView(R.id.tv_right_ritio)
        TextView tvRightRitio;
        @BindView(R.id.item_layout)
        MaterialRippleLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_layout)
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // No header offset is applied, so the reported position indexes mHistoryList
                // directly and can be passed to removeItem.
                mItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Set through setItemClickListener; position is the list index of the tapped row.
     */
    public interface OnItemClickListener {

        public void onItemClick(View view, int position);
    }
}
