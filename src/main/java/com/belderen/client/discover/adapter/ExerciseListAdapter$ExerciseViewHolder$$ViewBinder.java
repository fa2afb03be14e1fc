package com.belderen.client.discover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ExerciseListAdapter$ExerciseViewHolder$$ViewBinder<T extends com.belderen.client.discover.adapter.ExerciseListAdapter$ExerciseViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624498, "field 'mTvExerciseSubject'");
    target.mTvExerciseSubject = finder.castView(view, 2131624498, "field 'mTvExerciseSubject'");
    view = finder.findRequiredView(source, 2131624499, "field 'mRbDifficultDegree'");
    target.mRbDifficultDegree = finder.castView(view, 2131624499, "field 'mRbDifficultDegree'");
    view = finder.findRequiredView(source, 2131624501, "field 'mTvExerciseMainContent'");
    target.mTvExerciseMainContent = finder.castView(view, 2131624501, "field 'mTvExerciseMainContent'");
    view = finder.findRequiredView(source, 2131624502, "field 'mLlSbOptionContainer'");
    target.mLlSbOptionContainer = finder.castView(view, 2131624502, "field 'mLlSbOptionContainer'");
    // Clicks on the row's root container go to the holder's onClick. The debouncing listener drops
    // repeated clicks that arrive in quick succession.
    view = finder.findRequiredView(source, 2131624496, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mTvExerciseSubject = null;
    target.mRbDifficultDegree = null;
    target.mTvExerciseMainContent = null;
    target.mLlSbOptionContainer = null;
  }
}
