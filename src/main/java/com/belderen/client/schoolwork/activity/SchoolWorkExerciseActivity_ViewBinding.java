/*
 * Binds the activity's pager and commit-status text view from the given root view, failing if
 * either id is missing or has the wrong type, and unbind clears both fields again.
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

public class SchoolWorkExerciseActivity_ViewBinding implements Unbinder {
  private SchoolWorkExerciseActivity target;

  @UiThread
  public SchoolWorkExerciseActivity_ViewBinding(SchoolWorkExerciseActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvCommitStatus = Utils.findRequiredViewAsType(source, R.id.tv_commit_status, "field 'mTvCommitStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolWorkExerciseActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvCommitStatus = null;
  }
}
