package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;

/**
 * Binds the four header text views. Each is required, so item_exercise_header_layout must contain
 * them all or binding fails when the holder is created.
 */
public class ExerciseAdapter$QuestionViewHolder$$ViewBinder<T extends ExerciseAdapter.QuestionViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  /**
   * Clears the references set in bind. This row has no listener to remove.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
  }
}
