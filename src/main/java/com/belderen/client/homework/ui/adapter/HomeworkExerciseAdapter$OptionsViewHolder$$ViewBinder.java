package com.belderen.client.homework.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds tv_answer and tv_option as fields. ll_item has no field but must exist, because its click
 * is routed to onClick.
 */
public class HomeworkExerciseAdapter$OptionsViewHolder$$ViewBinder<T extends HomeworkExerciseAdapter.OptionsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
        target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
        view = (View) finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'");
        target.mTvOption = finder.castView(view, R.id.tv_option, "field 'mTvOption'");
        // Clicks are debounced, so rapid repeat taps do not fire onClick again.
        view = (View) finder.findRequiredView(source, R.id.ll_item, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the click listener on ll_item stays in place.
        target.mTvAnswer = null;
        target.mTvOption = null;
    }
}
