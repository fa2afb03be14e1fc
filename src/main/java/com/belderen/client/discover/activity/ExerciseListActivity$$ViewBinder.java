package com.belderen.client.discover.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * All four views are required, so binding fails if the layout lacks any of them. unbind nulls the
 * fields, which is why the activity null-checks them in late callbacks.
 */
public class ExerciseListActivity$$ViewBinder<T extends com.belderen.client.discover.activity.ExerciseListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624172, "field 'mTvSubjectSelected'");
    target.mTvSubjectSelected = finder.castView(view, 2131624172, "field 'mTvSubjectSelected'");
    view = finder.findRequiredView(source, 2131624174, "field 'mLlFooter'");
    target.mLlFooter = finder.castView(view, 2131624174, "field 'mLlFooter'");
    view = finder.findRequiredView(source, 2131624177, "field 'mRvExerciseList'");
    target.mRvExerciseList = finder.castView(view, 2131624177, "field 'mRvExerciseList'");
    view = finder.findRequiredView(source, 2131624173, "field 'mSrlExerciseList'");
    target.mSrlExerciseList = finder.castView(view, 2131624173, "field 'mSrlExerciseList'");
  }

  @Override
  public void unbind(T target) {
    target.mTvSubjectSelected = null;
    target.mLlFooter = null;
    target.mRvExerciseList = null;
    target.mSrlExerciseList = null;
  }
}
