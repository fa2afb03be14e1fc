/*
 * Connects a UserInfoActivity to its layout: the constructor looks up each required view by id,
 * stores nine of them in the activity's fields, and routes taps on five views to the activity's
 * onClick through debouncing listeners. The five clickable views are also kept here, so unbind can
 * detach their listeners and clear every field; unbind may run only once.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UserInfoActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the four view fields
   * below.
   */
  private View ivHeadView;

  private View rlHeadView;

  private View llNickNameView;

  private View llGradeView;

  private View llSchoolView;

  /**
   * Must run on the main thread. A missing id makes the lookup throw, with the quoted field or
   * method name in its message, before any later views are bound.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // iv_head is both a field and a click target, so it is found once, cast to ImageView for
    // mIvHead, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvStudentNo = Utils.findRequiredViewAsType(source, R.id.tv_student_no, "field 'mTvStudentNo'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mIvSchoolArrow = Utils.findRequiredViewAsType(source, R.id.iv_school_arrow, "field 'mIvSchoolArrow'", ImageView.class);
    target.mIvGradeArrow = Utils.findRequiredViewAsType(source, R.id.iv_grade_arrow, "field 'mIvGradeArrow'", ImageView.class);
    target.mLlStudentNo = Utils.findRequiredViewAsType(source, R.id.ll_student_no, "field 'mLlStudentNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onClick'");
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'onClick'");
    llSchoolView = view;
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
    UserInfoActivity target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvAccount = null;
    target.mTvStudentNo = null;
    target.mTvSchool = null;
    target.mTvGrade = null;
    target.mIvSchoolArrow = null;
    target.mIvGradeArrow = null;
    target.mLlStudentNo = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
  }
}
