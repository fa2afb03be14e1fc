package com.belderen.client.mine.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class StudyInfoFragment$$ViewBinder<T extends StudyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so every bound id must
    // exist in fragment_study_info.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
    target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
    view = finder.findRequiredView(source, R.id.rl_school, "field 'mRlSchool' and method 'onClick'");
    target.mRlSchool = finder.castView(view, R.id.rl_school, "field 'mRlSchool'");
    // DebouncingOnClickListener drops a click that arrives right after another one was handled, so
    // a double tap does not open two dialogs or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four rows share one handler, which dispatches on view.getId().
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter_year, "field 'mTvEnterYear'");
    target.mTvEnterYear = finder.castView(view, R.id.tv_enter_year, "field 'mTvEnterYear'");
    view = finder.findRequiredView(source, R.id.rl_enter_year, "field 'mRlEnterYear' and method 'onClick'");
    target.mRlEnterYear = finder.castView(view, R.id.rl_enter_year, "field 'mRlEnterYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'mTvClass'");
    target.mTvClass = finder.castView(view, R.id.tv_class, "field 'mTvClass'");
    view = finder.findRequiredView(source, R.id.rl_class, "field 'mRlClass' and method 'onClick'");
    target.mRlClass = finder.castView(view, R.id.rl_class, "field 'mRlClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arts_and_science, "field 'mTvArtsAndScience'");
    target.mTvArtsAndScience = finder.castView(view, R.id.tv_arts_and_science, "field 'mTvArtsAndScience'");
    view = finder.findRequiredView(source, R.id.rl_arts_and_science, "field 'mRlArtsAndScience' and method 'onClick'");
    target.mRlArtsAndScience = finder.castView(view, R.id.rl_arts_and_science, "field 'mRlArtsAndScience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chinese_material_title, "field 'mTvChineseMaterialTitle'");
    target.mTvChineseMaterialTitle = finder.castView(view, R.id.tv_chinese_material_title, "field 'mTvChineseMaterialTitle'");
    view = finder.findRequiredView(source, R.id.tv_chinese_material, "field 'mTvChineseMaterial'");
    target.mTvChineseMaterial = finder.castView(view, R.id.tv_chinese_material, "field 'mTvChineseMaterial'");
    view = finder.findRequiredView(source, R.id.tv_math_material_title, "field 'mTvMathMaterialTitle'");
    target.mTvMathMaterialTitle = finder.castView(view, R.id.tv_math_material_title, "field 'mTvMathMaterialTitle'");
    view = finder.findRequiredView(source, R.id.tv_math_material, "field 'mTvMathMaterial'");
    target.mTvMathMaterial = finder.castView(view, R.id.tv_math_material, "field 'mTvMathMaterial'");
    view = finder.findRequiredView(source, R.id.tv_english_material_title, "field 'mTvEnglishMaterialTitle'");
    target.mTvEnglishMaterialTitle = finder.castView(view, R.id.tv_english_material_title, "field 'mTvEnglishMaterialTitle'");
    view = finder.findRequiredView(source, R.id.tv_english_material, "field 'mTvEnglishMaterial'");
    target.mTvEnglishMaterial = finder.castView(view, R.id.tv_english_material, "field 'mTvEnglishMaterial'");
    view = finder.findRequiredView(source, R.id.ll_chinese, "field 'mLlChinese'");
    target.mLlChinese = finder.castView(view, R.id.ll_chinese, "field 'mLlChinese'");
    view = finder.findRequiredView(source, R.id.ll_math, "field 'mLlMath'");
    target.mLlMath = finder.castView(view, R.id.ll_math, "field 'mLlMath'");
    view = finder.findRequiredView(source, R.id.ll_english, "field 'mLlEnglish'");
    target.mLlEnglish = finder.castView(view, R.id.ll_english, "field 'mLlEnglish'");
  }

  @Override
  public void unbind(T target) {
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
  }
}
