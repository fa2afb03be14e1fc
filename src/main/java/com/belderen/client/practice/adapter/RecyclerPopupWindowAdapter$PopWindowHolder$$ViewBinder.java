package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class RecyclerPopupWindowAdapter$PopWindowHolder$$ViewBinder<T extends RecyclerPopupWindowAdapter.PopWindowHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id; the message names the field and
        // method bound to it.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        // Debounced: a repeat click that arrives before the previous one is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind(T target) {
        // The click listener stays on the view; only the field references are cleared.
        target.mTvName = null;
        target.mViewLine = null;
    }
}
