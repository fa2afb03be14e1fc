package com.belderen.client.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Fills ContentHolder's fields from its row view. findRequiredView fails with the quoted field
 * name when an id is absent from the layout.
 */
public class PracticeAdapter$ContentHolder$$ViewBinder<T extends PracticeAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_subject, "field 'mIvSubject' and method 'onClick'");
        target.mIvSubject = finder.castView(view, R.id.iv_subject, "field 'mIvSubject'");
        // Only the subject icon is clickable, through a listener that drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mIvSubject = null;
        target.mTvName = null;
    }
}
