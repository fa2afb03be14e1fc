package com.belderen.client.analysis.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

public class CollapseAnalysisSubjectiveFragment$$ViewBinder<T extends CollapseAnalysisSubjectiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_analysis_question_content, "field 'mTvAnalysisQuestionContent'");
        target.mTvAnalysisQuestionContent = finder.castView(view, R.id.tv_analysis_question_content, "field 'mTvAnalysisQuestionContent'");
        view = finder.findRequiredView(source, R.id.sv_analysis_question_content, "field 'mSvAnalysisQuestionContent'");
        target.mSvAnalysisQuestionContent = finder.castView(view, R.id.sv_analysis_question_content, "field 'mSvAnalysisQuestionContent'");
        view = finder.findRequiredView(source, R.id.handle, "field 'mHandle'");
        target.mHandle = finder.castView(view, R.id.handle, "field 'mHandle'");
        view = finder.findRequiredView(source, R.id.tv_page_tag, "field 'mTvPageTag'");
        target.mTvPageTag = finder.castView(view, R.id.tv_page_tag, "field 'mTvPageTag'");
        view = finder.findRequiredView(source, R.id.vp_analysis_question_list, "field 'mVpAnalysisQuestionList'");
        target.mVpAnalysisQuestionList = finder.castView(view, R.id.vp_analysis_question_list, "field 'mVpAnalysisQuestionList'");
        view = finder.findRequiredView(source, R.id.sll_analysis_subjective_container, "field 'mSllAnalysisSubjectiveContainer'");
        target.mSllAnalysisSubjectiveContainer = finder.castView(view, R.id.sll_analysis_subjective_container, "field 'mSllAnalysisSubjectiveContainer'");
    }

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
