/*
 * Connects the profile form's five text views and the arts/science row to the activity's fields,
 * and sends clicks on the arts/science, school, entry-year and class rows to target.onClick with
 * the clicked view. Only the arts/science row is both a field and a click target; the other three
 * rows are bound by listener alone. unbind clears the six fields and the four listeners, and works
 * only once.
 */
package com.belderen.client.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the six annotated views to their fields and sends clicks on the four rows to onClick.
 * findRequiredView throws if an id is missing from the inflated layout, so a layout change shows
 * up when the screen opens.
 */
public class ImproveInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  private ImproveInformationActivity target;

  /**
   * These four keep the row views so unbind can remove their listeners; three of them have no
   * field on the activity.
   */
  private View rlArtsAndScienceView;

  private View rlSchoolView;

  private View rlEnterYearView;

  private View rlClassView;

  @UiThread
  public ImproveInformationActivity_ViewBinding(final ImproveInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvEnterYear = Utils.findRequiredViewAsType(source, R.id.tv_enter_year, "field 'mTvEnterYear'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvArtsAndScience = Utils.findRequiredViewAsType(source, R.id.tv_arts_and_science, "field 'mTvArtsAndScience'", TextView.class);
    // Looked up once and used twice: cast to RelativeLayout for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_arts_and_science, "field 'mRlArtsAndScience' and method 'onClick'");
    target.mRlArtsAndScience = Utils.castView(view, R.id.rl_arts_and_science, "field 'mRlArtsAndScience'", RelativeLayout.class);
    rlArtsAndScienceView = view;
    // The listener is debounced, so a quick double tap on a row delivers one onClick, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvGrade has no matching row listener in this binding; only these four rows react to clicks.
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onClick'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enter_year, "method 'onClick'");
    rlEnterYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class, "method 'onClick'");
    rlClassView = view;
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
    ImproveInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchool = null;
    target.mTvEnterYear = null;
    target.mTvGrade = null;
    target.mTvClass = null;
    target.mTvArtsAndScience = null;
    target.mRlArtsAndScience = null;

    // The listeners can still be removed after the fields are nulled because the raw row views
    // were kept in this object.
    rlArtsAndScienceView.setOnClickListener(null);
    rlArtsAndScienceView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlEnterYearView.setOnClickListener(null);
    rlEnterYearView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
  }
}
