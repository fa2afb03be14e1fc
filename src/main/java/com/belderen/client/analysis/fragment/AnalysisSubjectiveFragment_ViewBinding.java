package com.belderen.client.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

public class AnalysisSubjectiveFragment_ViewBinding implements Unbinder {
  private AnalysisSubjectiveFragment target;

  @UiThread
  public AnalysisSubjectiveFragment_ViewBinding(AnalysisSubjectiveFragment target, View source) {
    this.target = target;

    target.mTvAnalysisQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_analysis_question_content, "field 'mTvAnalysisQuestionContent'", TextView.class);
    target.mSvAnalysisQuestionContent = Utils.findRequiredViewAsType(source, R.id.sv_analysis_question_content, "field 'mSvAnalysisQuestionContent'", ScrollView.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
    target.mTvPageTag = Utils.findRequiredViewAsType(source, R.id.tv_page_tag, "field 'mTvPageTag'", TextView.class);
    target.mVpAnalysisQuestionList = Utils.findRequiredViewAsType(source, R.id.vp_analysis_question_list, "field 'mVpAnalysisQuestionList'", ViewPager.class);
    target.mSllAnalysisSubjectiveContainer = Utils.findRequiredViewAsType(source, R.id.sll_analysis_subjective_container, "field 'mSllAnalysisSubjectiveContainer'", SplitLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisSubjectiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnalysisQuestionContent = null;
    target.mSvAnalysisQuestionContent = null;
    target.mHandle = null;
    target.mTvPageTag = null;
    target.mVpAnalysisQuestionList = null;
    target.mSllAnalysisSubjectiveContainer = null;
  }
}
