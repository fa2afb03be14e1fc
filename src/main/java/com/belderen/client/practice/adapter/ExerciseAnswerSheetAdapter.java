/*
 * Draws one numbered cell per question in a RecyclerView. The number of cells is fixed in the
 * constructor, the map given to setData decides each cell's style, and taps go to an optional
 * listener with the cell's position. setData only stores the map, so the caller must notify the
 * adapter before visible cells restyle.
 */
package com.belderen.client.practice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;

import java.util.HashMap;

/**
 * 练习答题卡：题号 1..总题数，已作答（答案map中有非空答案，键从 0 起）的题用实心底色
 */
public class ExerciseAnswerSheetAdapter extends RecyclerView.Adapter<ExerciseAnswerSheetAdapter.CellHolder> {

    private final Context context;
    /**
     * getItemCount returns this as-is, whatever the map holds, so a map key at or above totalNum
     * is never drawn.
     */
    private final int totalNum;
    /**
     * Keyed by zero-based question index. While it is null, before setData runs, every cell draws
     * as unanswered.
     */
    private HashMap<Integer, String> answerMap;
    private BaseRecyclerViewAdapter.ItemClickListener itemClickListener;

    public ExerciseAnswerSheetAdapter(Context context, int totalNum) {
        this.context = context;
        this.totalNum = totalNum;
    }

    public void setData(HashMap<Integer, String> answerMap) {
        this.answerMap = answerMap;
    }

    public void setItemClickListener(BaseRecyclerViewAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_sheet_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final CellHolder holder, int position) {
        // A cell counts as answered only when the map holds a non-empty string for its position; a
        // missing key, null or "" all give the gray dashed style. Example: cell 0 is labelled 1
        // and is filled blue when answerMap.get(0) is "A".
        boolean answered = answerMap != null && !TextUtils.isEmpty(answerMap.get(position));
        holder.tvPosition.setText(String.valueOf(position + 1));
        holder.tvPosition.setBackgroundResource(answered ? R.drawable.bg_ic_blue_circle_9dp : R.drawable.bg_ic_gray_dash_circle_13dp);
        holder.tvPosition.setTextColor(ContextCompat.getColor(context, answered ? R.color.white : R.color.gray));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind, so it stays
                    // current if cells shift. It can be RecyclerView.NO_POSITION (-1) while a
                    // holder is being removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return totalNum;
    }

    static class CellHolder extends RecyclerView.ViewHolder {

        final TextView tvPosition;

        CellHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
        }
    }
}
