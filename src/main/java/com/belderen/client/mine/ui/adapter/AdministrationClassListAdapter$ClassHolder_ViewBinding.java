/*
 * Binds an AdministrationClassListAdapter.ClassHolder to its row view: three TextViews go into the
 * holder's fields, and taps on tv_join are forwarded through a debouncing listener to the holder's
 * onClick. unbind clears those fields and the listener, and throws if called again.
 */
package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AdministrationClassListAdapter$ClassHolder_ViewBinding implements Unbinder {
  private AdministrationClassListAdapter.ClassHolder target;

  /**
   * Kept only so unbind can detach the tv_join listener.
   */
  private View tvJoinView;

  @UiThread
  public AdministrationClassListAdapter$ClassHolder_ViewBinding(final AdministrationClassListAdapter.ClassHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvTeacherCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_count, "field 'mTvTeacherCount'", TextView.class);
    target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);
    // tv_join needs no field, only the click route; a missing id throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministrationClassListAdapter.ClassHolder target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchoolName = null;
    target.mTvTeacherCount = null;
    target.mTvStudentCount = null;

    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
