/*
 * Connects the practice activity to its layout. The constructor looks up the commit status text
 * and the ViewPager in the given source view and stores them in the activity's fields, failing if
 * either view is missing or of the wrong type. unbind clears both fields again.
 */
package com.belderen.client.schoolwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class SchoolWorkPracticeExerciseActivity_ViewBinding implements Unbinder {
  private SchoolWorkPracticeExerciseActivity target;

  @UiThread
  public SchoolWorkPracticeExerciseActivity_ViewBinding(SchoolWorkPracticeExerciseActivity target,
      View source) {
    this.target = target;

    target.mTvCommitStatus = Utils.findRequiredViewAsType(source, R.id.tv_commit_status, "field 'mTvCommitStatus'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolWorkPracticeExerciseActivity target = this.target;
    // A second call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommitStatus = null;
    target.mViewPager = null;
  }
}
