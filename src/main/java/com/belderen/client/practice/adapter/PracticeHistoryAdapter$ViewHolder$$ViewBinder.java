package com.belderen.client.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belderen.client.R;

/**
 * Fills all six ViewHolder fields from the row view. Each id must exist in the row layout,
 * otherwise findRequiredView fails with the quoted field name.
 */
public class PracticeHistoryAdapter$ViewHolder$$ViewBinder<T extends PracticeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_subject, "field 'ivSubject'");
        target.ivSubject = finder.castView(view, R.id.iv_subject, "field 'ivSubject'");
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
        target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_degree, "field 'tvDegree'");
        target.tvDegree = finder.castView(view, R.id.tv_degree, "field 'tvDegree'");
        view = finder.findRequiredView(source, R.id.tv_right_ritio, "field 'tvRightRitio'");
        target.tvRightRitio = finder.castView(view, R.id.tv_right_ritio, "field 'tvRightRitio'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onClick'");
        target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
        // The whole row (item_layout) receives the click, through a listener that drops rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulling every field releases the row's views from the holder.
     */
    @Override
    public void unbind(T target) {
        target.ivSubject = null;
        target.tvSubject = null;
        target.tvDate = null;
        target.tvDegree = null;
        target.tvRightRitio = null;
        target.itemLayout = null;
    }
}
