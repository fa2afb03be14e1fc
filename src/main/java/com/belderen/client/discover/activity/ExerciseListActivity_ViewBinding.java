package com.belderen.client.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * All four views are required, so binding fails if the layout lacks any of them. unbind nulls the
 * fields, which is why the activity null-checks them in late callbacks.
 */
public class ExerciseListActivity_ViewBinding implements Unbinder {
  private ExerciseListActivity target;

  @UiThread
  public ExerciseListActivity_ViewBinding(ExerciseListActivity target, View source) {
    this.target = target;

    target.mTvSubjectSelected = Utils.findRequiredViewAsType(source, 2131624172, "field 'mTvSubjectSelected'", TextView.class);
    target.mLlFooter = Utils.findRequiredViewAsType(source, 2131624174, "field 'mLlFooter'", LinearLayout.class);
    target.mRvExerciseList = Utils.findRequiredViewAsType(source, 2131624177, "field 'mRvExerciseList'", RecyclerView.class);
    target.mSrlExerciseList = Utils.findRequiredViewAsType(source, 2131624173, "field 'mSrlExerciseList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubjectSelected = null;
    target.mLlFooter = null;
    target.mRvExerciseList = null;
    target.mSrlExerciseList = null;
  }
}
