package com.belderen.client.practice.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds PracticeTipsActivity's title, content and checkbox, and routes taps on the begin button to
 * its onClick. findRequiredView throws at bind time if activity_practice_tips lacks any of these
 * ids.
 */
public class PracticeTipsActivity$$ViewBinder<T extends com.belderen.client.practice.activity.PracticeTipsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.btn_begin, "method 'onClick'");
    view.setOnClickListener(new BeginClickListener(target));
  }

  /**
   * Only the fields are cleared. The begin button keeps its click listener, which still points at
   * the activity.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mCheckbox = null;
  }

  /**
   * Taps that repeat before the next frame are dropped, so a double tap cannot start
   * ExerciseActivity twice.
   */
  public class BeginClickListener extends DebouncingOnClickListener {
    private T target;
    public BeginClickListener(T target) {
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
