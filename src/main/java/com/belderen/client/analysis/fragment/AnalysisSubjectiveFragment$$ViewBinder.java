package com.belderen.client.analysis.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

public class AnalysisSubjectiveFragment$$ViewBinder<T extends com.belderen.client.analysis.fragment.AnalysisSubjectiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_analysis_question_content, "field 'mTvAnalysisQuestionContent'");
    target.mTvAnalysisQuestionContent = (TextView) finder.castView(view, R.id.tv_analysis_question_content, "field 'mTvAnalysisQuestionContent'");
    view = (View) finder.findRequiredView(source, R.id.sv_analysis_question_content, "field 'mSvAnalysisQuestionContent'");
    target.mSvAnalysisQuestionContent = (ScrollView) finder.castView(view, R.id.sv_analysis_question_content, "field 'mSvAnalysisQuestionContent'");
    view = (View) finder.findRequiredView(source, R.id.handle, "field 'mHandle'");
    target.mHandle = (ImageView) finder.castView(view, R.id.handle, "field 'mHandle'");
    view = (View) finder.findRequiredView(source, R.id.tv_page_tag, "field 'mTvPageTag'");
    target.mTvPageTag = (TextView) finder.castView(view, R.id.tv_page_tag, "field 'mTvPageTag'");
    view = (View) finder.findRequiredView(source, R.id.vp_analysis_question_list, "field 'mVpAnalysisQuestionList'");
    target.mVpAnalysisQuestionList = (ViewPager) finder.castView(view, R.id.vp_analysis_question_list, "field 'mVpAnalysisQuestionList'");
    view = (View) finder.findRequiredView(source, R.id.sll_analysis_subjective_container, "field 'mSllAnalysisSubjectiveContainer'");
    target.mSllAnalysisSubjectiveContainer = (SplitLinearLayout) finder.castView(view, R.id.sll_analysis_subjective_container, "field 'mSllAnalysisSubjectiveContainer'");
  }

  /**
   * Sets every bound view to null. Any code that may run after this, such as pager scroll
   * callbacks, has to check for null.
   */
  @Override
  public void unbind(T target) {
    target.mTvAnalysisQuestionContent = null;
    target.mSvAnalysisQuestionContent = null;
    target.mHandle = null;
    target.mTvPageTag = null;
    target.mVpAnalysisQuestionList = null;
    target.mSllAnalysisSubjectiveContainer = null;
  }
}
