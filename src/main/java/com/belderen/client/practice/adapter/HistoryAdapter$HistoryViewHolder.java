/*
 * Row holder for HistoryAdapter. It binds the date, rate, description, status and centre-line
 * views with ButterKnife. Taps on the history row are passed to the adapter's item click listener
 * along with the row's layout position.
 */
package com.belderen.client.practice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belderen.client.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class HistoryAdapter$HistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_day)
    TextView mTvDay;    //日期
    @BindView(R.id.tv_month)
    TextView mTvMonth;  //月份
    @BindView(R.id.tv_rate)
    TextView mTvRate;   //正确率
    @BindView(R.id.tv_desc)
    TextView mTvDesc;   //检测描述
    @BindView(R.id.tv_status)
    TextView mTvStatus; //状态
    @BindView(R.id.tv_line)
    TextView mTvLine;   //中间竖线
    /**
     * Keeps a reference back to the adapter. It is read on each click, so a listener set after
     * binding is still used.
     */
    final HistoryAdapter adapter;

    public HistoryAdapter$HistoryViewHolder(HistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ll_history)
    public void onClick(View view) {
        // While no listener is set, taps are dropped.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
