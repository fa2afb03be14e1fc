/*
 * ButterKnife-style binder that writes the two views into the activity's fields and clears them
 * again in unbind.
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

public class SchoolWorkExamExerciseActivity_ViewBinding implements Unbinder {
  private SchoolWorkExamExerciseActivity target;

  /**
   * Both lookups are required, so a layout missing either id fails while binding instead of
   * leaving a field null.
   */
  @UiThread
  public SchoolWorkExamExerciseActivity_ViewBinding(SchoolWorkExamExerciseActivity target,
      View source) {
    this.target = target;

    target.mTvCommitStatus = Utils.findRequiredViewAsType(source, R.id.tv_commit_status, "field 'mTvCommitStatus'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * A second unbind throws, because target is cleared on the first call, before the view fields
   * are set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolWorkExamExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommitStatus = null;
    target.mViewPager = null;
  }
}
