package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belderen.client.R;

/**
 * All five views are required. QuestionViewHolder binds in its constructor, so a missing id in
 * item_exercise_header_layout fails as soon as the header holder is created.
 */
public class ChildExerciseAdapter$QuestionViewHolder$$ViewBinder<T extends ChildExerciseAdapter.QuestionViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_tips, "field 'mLlTips'");
    target.mLlTips = finder.castView(view, R.id.ll_tips, "field 'mLlTips'");
  }

  /**
   * After this, the header fields are null and onBindViewHolder would fail on this holder.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
    target.mLlTips = null;
  }
}
