package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ClassListAdapter$ClassHolder_ViewBinding implements Unbinder {
  private ClassListAdapter.ClassHolder target;

  private View tvJoinView;

  @UiThread
  public ClassListAdapter$ClassHolder_ViewBinding(final ClassListAdapter.ClassHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvTeacherCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_count, "field 'mTvTeacherCount'", TextView.class);
    target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListAdapter.ClassHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchoolName = null;
    target.mTvTeacherCount = null;
    target.mTvStudentCount = null;

    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
