package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;

/**
 * Binds the option row. tv_answer, tv_option and ll_item are required, so a row layout missing one
 * fails when the holder is created.
 */
public class ExerciseAdapter$OptionsViewHolder$$ViewBinder<T extends ExerciseAdapter.OptionsViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'");
    target.mTvOption = finder.castView(view, R.id.tv_option, "field 'mTvOption'");
    view = finder.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    // Taps anywhere on ll_item reach OptionsViewHolder.onClick, and rapid repeats are dropped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; ll_item keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mTvAnswer = null;
    target.mTvOption = null;
  }
}
