package com.belderen.client.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AnalysisQuestionFragment_ViewBinding implements Unbinder {
  private AnalysisQuestionFragment target;

  @UiThread
  public AnalysisQuestionFragment_ViewBinding(AnalysisQuestionFragment target, View source) {
    this.target = target;

    target.mTvAnalysisSubject = Utils.findRequiredViewAsType(source, R.id.tv_analysis_subject, "field 'mTvAnalysisSubject'", TextView.class);
    target.mTvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'mTvCurrentPosition'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvObjectiveQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_objective_question_content, "field 'mTvObjectiveQuestionContent'", TextView.class);
    target.mLlObjectiveQuestionOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_objective_question_option_container, "field 'mLlObjectiveQuestionOptionContainer'", LinearLayout.class);
    target.mTvObjectiveQuestionAnswerDescription = Utils.findRequiredViewAsType(source, R.id.tv_objective_question_answer_description, "field 'mTvObjectiveQuestionAnswerDescription'", TextView.class);
    target.mLlObjectiveQuestionAnswerContainer = Utils.findRequiredViewAsType(source, R.id.ll_objective_question_answer_container, "field 'mLlObjectiveQuestionAnswerContainer'", LinearLayout.class);
    target.mTvSubjectiveQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_subjective_question_content, "field 'mTvSubjectiveQuestionContent'", TextView.class);
    // mTvSubjectiveQuestionContentContainer is typed LinearLayout despite its prefix, so the view with
    // this id must be a LinearLayout.
    target.mTvSubjectiveQuestionContentContainer = Utils.findRequiredViewAsType(source, R.id.tv_subjective_question_content_container, "field 'mTvSubjectiveQuestionContentContainer'", LinearLayout.class);
    target.mLlSubjectiveQuestionRightAnswerContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_subjective_question_right_answer_content_container, "field 'mLlSubjectiveQuestionRightAnswerContentContainer'", LinearLayout.class);
    target.mLlSubjectiveQuestionRightAnswerContainer = Utils.findRequiredViewAsType(source, R.id.ll_subjective_question_right_answer_container, "field 'mLlSubjectiveQuestionRightAnswerContainer'", LinearLayout.class);
    target.mGvSubjectiveQuestionMyAnswerContent = Utils.findRequiredViewAsType(source, R.id.gv_subjective_question_my_answer_content, "field 'mGvSubjectiveQuestionMyAnswerContent'", GridView.class);
    target.mLlSubjectiveQuestionMyAnswerContainer = Utils.findRequiredViewAsType(source, R.id.ll_subjective_question_my_answer_container, "field 'mLlSubjectiveQuestionMyAnswerContainer'", LinearLayout.class);
    target.mTvSubjectiveQuestionMyAnswerNo = Utils.findRequiredViewAsType(source, R.id.tv_subjective_question_my_answer_no, "field 'mTvSubjectiveQuestionMyAnswerNo'", TextView.class);
    target.mLlSubjectiveQuestionAnswerContainer = Utils.findRequiredViewAsType(source, R.id.ll_subjective_question_answer_container, "field 'mLlSubjectiveQuestionAnswerContainer'", LinearLayout.class);
    target.mIvTutored = Utils.findRequiredViewAsType(source, R.id.iv_tutored, "field 'mIvTutored'", ImageView.class);
    target.mTvAskTutor = Utils.findRequiredViewAsType(source, R.id.tv_ask_tutor, "field 'mTvAskTutor'", TextView.class);
    target.mTvTutorMsg = Utils.findRequiredViewAsType(source, R.id.tv_tutor_msg, "field 'mTvTutorMsg'", TextView.class);
    target.mLlTutorContainer = Utils.findRequiredViewAsType(source, R.id.ll_tutor_container, "field 'mLlTutorContainer'", LinearLayout.class);
    target.mTvAnalysisContent = Utils.findRequiredViewAsType(source, R.id.tv_analysis_content, "field 'mTvAnalysisContent'", TextView.class);
    target.mTvKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mLlAnalysisPage = Utils.findRequiredViewAsType(source, R.id.ll_analysis_page, "field 'mLlAnalysisPage'", LinearLayout.class);
    target.mTvSbjMainContent = Utils.findRequiredViewAsType(source, R.id.tv_sbj_main_content, "field 'mTvSbjMainContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnalysisSubject = null;
    target.mTvCurrentPosition = null;
    target.mTvTotalCount = null;
    target.mTvObjectiveQuestionContent = null;
    target.mLlObjectiveQuestionOptionContainer = null;
    target.mTvObjectiveQuestionAnswerDescription = null;
    target.mLlObjectiveQuestionAnswerContainer = null;
    target.mTvSubjectiveQuestionContent = null;
    target.mTvSubjectiveQuestionContentContainer = null;
    target.mLlSubjectiveQuestionRightAnswerContentContainer = null;
    target.mLlSubjectiveQuestionRightAnswerContainer = null;
    target.mGvSubjectiveQuestionMyAnswerContent = null;
    target.mLlSubjectiveQuestionMyAnswerContainer = null;
    target.mTvSubjectiveQuestionMyAnswerNo = null;
    target.mLlSubjectiveQuestionAnswerContainer = null;
    target.mIvTutored = null;
    target.mTvAskTutor = null;
    target.mTvTutorMsg = null;
    target.mLlTutorContainer = null;
    target.mTvAnalysisContent = null;
    target.mTvKnowledgePoint = null;
    target.mTvSource = null;
    target.mLlAnalysisPage = null;
    target.mTvSbjMainContent = null;
  }
}
