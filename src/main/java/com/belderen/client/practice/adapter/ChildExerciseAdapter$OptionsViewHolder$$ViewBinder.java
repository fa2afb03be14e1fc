package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the answer letter and option text, and routes taps on ll_item to
 * OptionsViewHolder.onClick. Each id is required in item_exercise_layout.
 */
public class ChildExerciseAdapter$OptionsViewHolder$$ViewBinder<T extends ChildExerciseAdapter.OptionsViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'");
    target.mTvOption = finder.castView(view, R.id.tv_option, "field 'mTvOption'");
    view = finder.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    // Repeat taps before the next frame are dropped, so one tap gives one onItemClick.
    view.setOnClickListener(new LlItemClickListener(target));
  }

  /**
   * Only the fields are cleared. ll_item keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.mTvAnswer = null;
    target.mTvOption = null;
  }

  public class LlItemClickListener extends DebouncingOnClickListener {
    private T target;
    public LlItemClickListener(T target) {
      this.target = target;
    }
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
  }
}
