/*
 * Row holder for BooksAdapter. It binds the book views with ButterKnife and passes taps on the
 * book area to the adapter's item click listener, together with the row's layout position.
 */
package com.belderen.client.practice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderen.client.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BooksAdapter$ContentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_subject)
    TextView mTvSubject;      //科目名称
    @BindView(R.id.tv_name)
    TextView mTvName;         //书本名称
    @BindView(R.id.rl_book)
    RelativeLayout mRlBook;   //书籍背景

    /**
     * Keeps a reference back to the adapter so clicks can reach the listener that is set on the
     * adapter.
     */
    final BooksAdapter adapter;

    public BooksAdapter$ContentHolder(BooksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ll_book)
    public void onClick(View view) {
        // While no listener is set, taps are ignored.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
