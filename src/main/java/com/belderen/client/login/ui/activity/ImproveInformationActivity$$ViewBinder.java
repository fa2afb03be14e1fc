package com.belderen.client.login.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the six annotated views to their fields and sends clicks on the four rows to onClick.
 * findRequiredView throws if an id is missing from the inflated layout, so a layout change shows
 * up when the screen opens.
 */
public class ImproveInformationActivity$$ViewBinder<T extends ImproveInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view = finder.findRequiredView(source, R.id.tv_enter_year, "field 'mTvEnterYear'");
    target.mTvEnterYear = finder.castView(view, R.id.tv_enter_year, "field 'mTvEnterYear'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
    target.mTvClass = finder.castView(view, R.id.tv_class, "field 'mTvClass'");
    view = finder.findRequiredView(source, R.id.tv_arts_and_science, "field 'mTvArtsAndScience'");
    target.mTvArtsAndScience = finder.castView(view, R.id.tv_arts_and_science, "field 'mTvArtsAndScience'");
    // This row is both a bound field and a click target, so one lookup serves both. Its
    // description string names both uses in any error.
    view = finder.findRequiredView(source, R.id.rl_arts_and_science, "field 'mRlArtsAndScience' and method 'onClick'");
    target.mRlArtsAndScience = finder.castView(view, R.id.rl_arts_and_science, "field 'mRlArtsAndScience'");
    // DebouncingOnClickListener ignores clicks that follow too closely on another. This keeps a
    // double tap from starting two requests or opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_school, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_enter_year, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_class, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvSchool = null;
    target.mTvEnterYear = null;
    target.mTvGrade = null;
    target.mTvClass = null;
    target.mTvArtsAndScience = null;
    target.mRlArtsAndScience = null;
  }
}
