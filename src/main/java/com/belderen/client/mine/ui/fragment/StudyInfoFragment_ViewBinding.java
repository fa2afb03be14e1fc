/*
 * Connects the study-info screen's views to the fragment. It fills the toolbar, the school,
 * entry-year, grade, class and arts-or-science text fields, the three subject material rows with
 * their titles, and four clickable rows. Each clickable row is stored on the fragment and sends
 * its clicks to the fragment's single onClick with the tapped view. unbind nulls every field,
 * removes the four listeners and may run only once.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class StudyInfoFragment_ViewBinding implements Unbinder {
  private StudyInfoFragment target;

  /**
   * These four fields keep the clickable rows so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View rlSchoolView;

  private View rlEnterYearView;

  private View rlClassView;

  private View rlArtsAndScienceView;

  @UiThread
  public StudyInfoFragment_ViewBinding(final StudyInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id, or if the view's type is
    // wrong.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    // The school row is both a field and a click target, so it is looked up once and then cast to
    // RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.rl_school, "field 'mRlSchool' and method 'onClick'");
    target.mRlSchool = Utils.castView(view, R.id.rl_school, "field 'mRlSchool'", RelativeLayout.class);
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same onClick, so the fragment must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    target.mTvEnterYear = Utils.findRequiredViewAsType(source, R.id.tv_enter_year, "field 'mTvEnterYear'", TextView.class);
    // Entry-year row: the same lookup, cast, store and click steps as the school row.
    view = Utils.findRequiredView(source, R.id.rl_enter_year, "field 'mRlEnterYear' and method 'onClick'");
    target.mRlEnterYear = Utils.castView(view, R.id.rl_enter_year, "field 'mRlEnterYear'", RelativeLayout.class);
    rlEnterYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    // Class row: wired like the school row; grade has a text field but no click target.
    view = Utils.findRequiredView(source, R.id.rl_class, "field 'mRlClass' and method 'onClick'");
    target.mRlClass = Utils.castView(view, R.id.rl_class, "field 'mRlClass'", RelativeLayout.class);
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvArtsAndScience = Utils.findRequiredViewAsType(source, R.id.tv_arts_and_science, "field 'mTvArtsAndScience'", TextView.class);
    // Arts-or-science row: the last of the four clickable rows, wired the same way.
    view = Utils.findRequiredView(source, R.id.rl_arts_and_science, "field 'mRlArtsAndScience' and method 'onClick'");
    target.mRlArtsAndScience = Utils.castView(view, R.id.rl_arts_and_science, "field 'mRlArtsAndScience'", RelativeLayout.class);
    rlArtsAndScienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are display-only text fields and the Chinese, math and English
    // containers, with no click handling.
    target.mTvChineseMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_chinese_material_title, "field 'mTvChineseMaterialTitle'", TextView.class);
    target.mTvChineseMaterial = Utils.findRequiredViewAsType(source, R.id.tv_chinese_material, "field 'mTvChineseMaterial'", TextView.class);
    target.mTvMathMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_math_material_title, "field 'mTvMathMaterialTitle'", TextView.class);
    target.mTvMathMaterial = Utils.findRequiredViewAsType(source, R.id.tv_math_material, "field 'mTvMathMaterial'", TextView.class);
    target.mTvEnglishMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_english_material_title, "field 'mTvEnglishMaterialTitle'", TextView.class);
    target.mTvEnglishMaterial = Utils.findRequiredViewAsType(source, R.id.tv_english_material, "field 'mTvEnglishMaterial'", TextView.class);
    target.mLlChinese = Utils.findRequiredViewAsType(source, R.id.ll_chinese, "field 'mLlChinese'", LinearLayout.class);
    target.mLlMath = Utils.findRequiredViewAsType(source, R.id.ll_math, "field 'mLlMath'", LinearLayout.class);
    target.mLlEnglish = Utils.findRequiredViewAsType(source, R.id.ll_english, "field 'mLlEnglish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyInfoFragment target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvSchool = null;
    target.mRlSchool = null;
    target.mTvEnterYear = null;
    target.mRlEnterYear = null;
    target.mTvGrade = null;
    target.mTvClass = null;
    target.mRlClass = null;
    target.mTvArtsAndScience = null;
    target.mRlArtsAndScience = null;
    target.mTvChineseMaterialTitle = null;
    target.mTvChineseMaterial = null;
    target.mTvMathMaterialTitle = null;
    target.mTvMathMaterial = null;
    target.mTvEnglishMaterialTitle = null;
    target.mTvEnglishMaterial = null;
    target.mLlChinese = null;
    target.mLlMath = null;
    target.mLlEnglish = null;

    // The listeners are removed from the stored rows, not from the fragment fields, since those
    // fields were just set to null.
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlEnterYearView.setOnClickListener(null);
    rlEnterYearView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
    rlArtsAndScienceView.setOnClickListener(null);
    rlArtsAndScienceView = null;
  }
}
