package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class MaterialsAdapter$ContentHolder$$ViewBinder<T extends MaterialsAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.iv_choose, "field 'mIvChoose'");
        target.mIvChoose = finder.castView(view, R.id.iv_choose, "field 'mIvChoose'");
        // The row container has no field; it is looked up only to attach the click handler.
        view = finder.findRequiredView(source, R.id.ll_item, "method 'onClick'");
        // Debounced: a repeat click that arrives before the previous one is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The row container's click listener remains set after unbinding.
        target.mTvName = null;
        target.mIvChoose = null;
    }
}
