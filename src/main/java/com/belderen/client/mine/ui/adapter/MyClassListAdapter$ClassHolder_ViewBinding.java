/*
 * Binds the view fields of a class list row holder to views found by id in the row, and sends taps
 * on the row container to the holder's onClick. Each required view is looked up by id and type and
 * stored in the holder, and the click handler is debounced. unbind reverses all of this and may
 * run only once, because it clears target first and a second call then finds it null.
 */
package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class MyClassListAdapter$ClassHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MyClassListAdapter.ClassHolder target;

  /**
   * The row container is kept so that unbind can remove the click listener from the same view it
   * was attached to.
   */
  private View viewLlItem;

  @UiThread
  public MyClassListAdapter$ClassHolder_ViewBinding(MyClassListAdapter.ClassHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. A layout mismatch therefore fails here at bind time rather than later as a null.
    target.mTvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'mTvClassType'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvTeacherCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_count, "field 'mTvTeacherCount'", TextView.class);
    target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);
    target.mRlClassType = Utils.findRequiredViewAsType(source, R.id.rl_class_type, "field 'mRlClassType'", RelativeLayout.class);
    target.mIvClassType = Utils.findRequiredViewAsType(source, R.id.iv_class_type, "field 'mIvClassType'", ImageView.class);
    // The container is looked up only to attach the click handler, so the holder gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    viewLlItem = view;
    // The debouncing listener ignores clicks that come right after one already handled, so rapid
    // taps reach onClick once.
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
    MyClassListAdapter.ClassHolder target = this.target;
    // Repeat calls throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassType = null;
    target.mTvSchoolName = null;
    target.mTvTeacherCount = null;
    target.mTvStudentCount = null;
    target.mRlClassType = null;
    target.mIvClassType = null;

    // Removing the listener drops the anonymous listener's captured reference to the holder.
    viewLlItem.setOnClickListener(null);
    viewLlItem = null;
  }
}
