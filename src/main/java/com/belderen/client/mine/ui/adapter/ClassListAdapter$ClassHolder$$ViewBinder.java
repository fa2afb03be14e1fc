package com.belderen.client.mine.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class ClassListAdapter$ClassHolder$$ViewBinder<T extends ClassListAdapter.ClassHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'mTvSchoolName'");
    target.mTvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'mTvSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_teacher_count, "field 'mTvTeacherCount'");
    target.mTvTeacherCount = finder.castView(view, R.id.tv_teacher_count, "field 'mTvTeacherCount'");
    view = finder.findRequiredView(source, R.id.tv_student_count, "field 'mTvStudentCount'");
    target.mTvStudentCount = finder.castView(view, R.id.tv_student_count, "field 'mTvStudentCount'");
    // tv_join is found only to attach the click, so it has no field and unbind leaves its listener
    // in place.
    view = finder.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three text view references; the tv_join listener is not removed.
   */
  @Override public void unbind(T target) {
    target.mTvSchoolName = null;
    target.mTvTeacherCount = null;
    target.mTvStudentCount = null;
  }
}
