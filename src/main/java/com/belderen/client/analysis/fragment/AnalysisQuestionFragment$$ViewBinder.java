package com.belderen.client.analysis.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class AnalysisQuestionFragment$$ViewBinder<T extends com.belderen.client.analysis.fragment.AnalysisQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_analysis_subject, "field 'mTvAnalysisSubject'");
    target.mTvAnalysisSubject = finder.castView(view, R.id.tv_analysis_subject, "field 'mTvAnalysisSubject'");
    view = finder.findRequiredView(source, R.id.tv_current_position, "field 'mTvCurrentPosition'");
    target.mTvCurrentPosition = finder.castView(view, R.id.tv_current_position, "field 'mTvCurrentPosition'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'mTvTotalCount'");
    target.mTvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'mTvTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_objective_question_content, "field 'mTvObjectiveQuestionContent'");
    target.mTvObjectiveQuestionContent = finder.castView(view, R.id.tv_objective_question_content, "field 'mTvObjectiveQuestionContent'");
    view = finder.findRequiredView(source, R.id.ll_objective_question_option_container, "field 'mLlObjectiveQuestionOptionContainer'");
    target.mLlObjectiveQuestionOptionContainer = finder.castView(view, R.id.ll_objective_question_option_container, "field 'mLlObjectiveQuestionOptionContainer'");
    view = finder.findRequiredView(source, R.id.tv_objective_question_answer_description, "field 'mTvObjectiveQuestionAnswerDescription'");
    target.mTvObjectiveQuestionAnswerDescription = finder.castView(view, R.id.tv_objective_question_answer_description, "field 'mTvObjectiveQuestionAnswerDescription'");
    view = finder.findRequiredView(source, R.id.ll_objective_question_answer_container, "field 'mLlObjectiveQuestionAnswerContainer'");
    target.mLlObjectiveQuestionAnswerContainer = finder.castView(view, R.id.ll_objective_question_answer_container, "field 'mLlObjectiveQuestionAnswerContainer'");
    view = finder.findRequiredView(source, R.id.tv_subjective_question_content, "field 'mTvSubjectiveQuestionContent'");
    target.mTvSubjectiveQuestionContent = finder.castView(view, R.id.tv_subjective_question_content, "field 'mTvSubjectiveQuestionContent'");
    // mTvSubjectiveQuestionContentContainer is typed LinearLayout despite its prefix. The cast
    // follows the field type, so the view with this id must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.tv_subjective_question_content_container, "field 'mTvSubjectiveQuestionContentContainer'");
    target.mTvSubjectiveQuestionContentContainer = finder.castView(view, R.id.tv_subjective_question_content_container, "field 'mTvSubjectiveQuestionContentContainer'");
    view = finder.findRequiredView(source, R.id.ll_subjective_question_right_answer_content_container, "field 'mLlSubjectiveQuestionRightAnswerContentContainer'");
    target.mLlSubjectiveQuestionRightAnswerContentContainer = finder.castView(view, R.id.ll_subjective_question_right_answer_content_container, "field 'mLlSubjectiveQuestionRightAnswerContentContainer'");
    view = finder.findRequiredView(source, R.id.ll_subjective_question_right_answer_container, "field 'mLlSubjectiveQuestionRightAnswerContainer'");
    target.mLlSubjectiveQuestionRightAnswerContainer = finder.castView(view, R.id.ll_subjective_question_right_answer_container, "field 'mLlSubjectiveQuestionRightAnswerContainer'");
    view = finder.findRequiredView(source, R.id.gv_subjective_question_my_answer_content, "field 'mGvSubjectiveQuestionMyAnswerContent'");
    target.mGvSubjectiveQuestionMyAnswerContent = finder.castView(view, R.id.gv_subjective_question_my_answer_content, "field 'mGvSubjectiveQuestionMyAnswerContent'");
    view = finder.findRequiredView(source, R.id.ll_subjective_question_my_answer_container, "field 'mLlSubjectiveQuestionMyAnswerContainer'");
    target.mLlSubjectiveQuestionMyAnswerContainer = finder.castView(view, R.id.ll_subjective_question_my_answer_container, "field 'mLlSubjectiveQuestionMyAnswerContainer'");
    view = finder.findRequiredView(source, R.id.tv_subjective_question_my_answer_no, "field 'mTvSubjectiveQuestionMyAnswerNo'");
    target.mTvSubjectiveQuestionMyAnswerNo = finder.castView(view, R.id.tv_subjective_question_my_answer_no, "field 'mTvSubjectiveQuestionMyAnswerNo'");
    view = finder.findRequiredView(source, R.id.ll_subjective_question_answer_container, "field 'mLlSubjectiveQuestionAnswerContainer'");
    target.mLlSubjectiveQuestionAnswerContainer = finder.castView(view, R.id.ll_subjective_question_answer_container, "field 'mLlSubjectiveQuestionAnswerContainer'");
    view = finder.findRequiredView(source, R.id.iv_tutored, "field 'mIvTutored'");
    target.mIvTutored = finder.castView(view, R.id.iv_tutored, "field 'mIvTutored'");
    view = finder.findRequiredView(source, R.id.tv_ask_tutor, "field 'mTvAskTutor'");
    target.mTvAskTutor = finder.castView(view, R.id.tv_ask_tutor, "field 'mTvAskTutor'");
    view = finder.findRequiredView(source, R.id.tv_tutor_msg, "field 'mTvTutorMsg'");
    target.mTvTutorMsg = finder.castView(view, R.id.tv_tutor_msg, "field 'mTvTutorMsg'");
    view = finder.findRequiredView(source, R.id.ll_tutor_container, "field 'mLlTutorContainer'");
    target.mLlTutorContainer = finder.castView(view, R.id.ll_tutor_container, "field 'mLlTutorContainer'");
    view = finder.findRequiredView(source, R.id.tv_analysis_content, "field 'mTvAnalysisContent'");
    target.mTvAnalysisContent = finder.castView(view, R.id.tv_analysis_content, "field 'mTvAnalysisContent'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'");
    target.mTvKnowledgePoint = finder.castView(view, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'");
    target.mTvSource = finder.castView(view, R.id.tv_source, "field 'mTvSource'");
    view = finder.findRequiredView(source, R.id.ll_analysis_page, "field 'mLlAnalysisPage'");
    target.mLlAnalysisPage = finder.castView(view, R.id.ll_analysis_page, "field 'mLlAnalysisPage'");
    // The fields are assigned in declaration order, but none depends on another. A new @Bind field
    // needs a matching pair of lines here and a matching line in unbind.
    view = finder.findRequiredView(source, R.id.tv_sbj_main_content, "field 'mTvSbjMainContent'");
    target.mTvSbjMainContent = finder.castView(view, R.id.tv_sbj_main_content, "field 'mTvSbjMainContent'");
  }

  @Override
  public void unbind(T target) {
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
