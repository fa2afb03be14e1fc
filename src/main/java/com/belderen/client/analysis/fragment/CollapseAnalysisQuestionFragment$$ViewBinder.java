package com.belderen.client.analysis.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class CollapseAnalysisQuestionFragment$$ViewBinder<T extends com.belderen.client.analysis.fragment.CollapseAnalysisQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the message names the field.
    // castView fails when the view is not of the field's type. A missing or renamed view therefore
    // stops binding.
    target.mTvAnalysisSubject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis_subject, "field 'mTvAnalysisSubject'"), R.id.tv_analysis_subject, "field 'mTvAnalysisSubject'");
    target.mTvCurrentPosition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_position, "field 'mTvCurrentPosition'"), R.id.tv_current_position, "field 'mTvCurrentPosition'");
    target.mTvTotalCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_count, "field 'mTvTotalCount'"), R.id.tv_total_count, "field 'mTvTotalCount'");
    target.mTvObjectiveQuestionContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_objective_question_content, "field 'mTvObjectiveQuestionContent'"), R.id.tv_objective_question_content, "field 'mTvObjectiveQuestionContent'");
    target.mLlObjectiveQuestionOptionContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_objective_question_option_container, "field 'mLlObjectiveQuestionOptionContainer'"), R.id.ll_objective_question_option_container, "field 'mLlObjectiveQuestionOptionContainer'");
    target.mTvObjectiveQuestionAnswerDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_objective_question_answer_description, "field 'mTvObjectiveQuestionAnswerDescription'"), R.id.tv_objective_question_answer_description, "field 'mTvObjectiveQuestionAnswerDescription'");
    target.mLlObjectiveQuestionAnswerContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_objective_question_answer_container, "field 'mLlObjectiveQuestionAnswerContainer'"), R.id.ll_objective_question_answer_container, "field 'mLlObjectiveQuestionAnswerContainer'");
    target.mTvSubjectiveQuestionContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subjective_question_content, "field 'mTvSubjectiveQuestionContent'"), R.id.tv_subjective_question_content, "field 'mTvSubjectiveQuestionContent'");
    // This id has a tv_ prefix but is cast to LinearLayout. The layout element must really be a
    // LinearLayout.
    target.mTvSubjectiveQuestionContentContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_subjective_question_content_container, "field 'mTvSubjectiveQuestionContentContainer'"), R.id.tv_subjective_question_content_container, "field 'mTvSubjectiveQuestionContentContainer'");
    target.mLlSubjectiveQuestionRightAnswerContentContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_subjective_question_right_answer_content_container, "field 'mLlSubjectiveQuestionRightAnswerContentContainer'"), R.id.ll_subjective_question_right_answer_content_container, "field 'mLlSubjectiveQuestionRightAnswerContentContainer'");
    target.mLlSubjectiveQuestionRightAnswerContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_subjective_question_right_answer_container, "field 'mLlSubjectiveQuestionRightAnswerContainer'"), R.id.ll_subjective_question_right_answer_container, "field 'mLlSubjectiveQuestionRightAnswerContainer'");
    target.mGvSubjectiveQuestionMyAnswerContent = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_subjective_question_my_answer_content, "field 'mGvSubjectiveQuestionMyAnswerContent'"), R.id.gv_subjective_question_my_answer_content, "field 'mGvSubjectiveQuestionMyAnswerContent'");
    target.mLlSubjectiveQuestionMyAnswerContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_subjective_question_my_answer_container, "field 'mLlSubjectiveQuestionMyAnswerContainer'"), R.id.ll_subjective_question_my_answer_container, "field 'mLlSubjectiveQuestionMyAnswerContainer'");
    target.mTvSubjectiveQuestionMyAnswerNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subjective_question_my_answer_no, "field 'mTvSubjectiveQuestionMyAnswerNo'"), R.id.tv_subjective_question_my_answer_no, "field 'mTvSubjectiveQuestionMyAnswerNo'");
    target.mLlSubjectiveQuestionAnswerContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_subjective_question_answer_container, "field 'mLlSubjectiveQuestionAnswerContainer'"), R.id.ll_subjective_question_answer_container, "field 'mLlSubjectiveQuestionAnswerContainer'");
    target.mIvTutored = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tutored, "field 'mIvTutored'"), R.id.iv_tutored, "field 'mIvTutored'");
    target.mTvAskTutor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ask_tutor, "field 'mTvAskTutor'"), R.id.tv_ask_tutor, "field 'mTvAskTutor'");
    target.mTvTutorMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tutor_msg, "field 'mTvTutorMsg'"), R.id.tv_tutor_msg, "field 'mTvTutorMsg'");
    target.mLlTutorContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tutor_container, "field 'mLlTutorContainer'"), R.id.ll_tutor_container, "field 'mLlTutorContainer'");
    target.mTvAnalysisContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_analysis_content, "field 'mTvAnalysisContent'"), R.id.tv_analysis_content, "field 'mTvAnalysisContent'");
    target.mTvKnowledgePoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'"), R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'");
    target.mTvSource = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'"), R.id.tv_source, "field 'mTvSource'");
    target.mLlAnalysisPage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_analysis_page, "field 'mLlAnalysisPage'"), R.id.ll_analysis_page, "field 'mLlAnalysisPage'");
    target.mTvSbjMainContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sbj_main_content, "field 'mTvSbjMainContent'"), R.id.tv_sbj_main_content, "field 'mTvSbjMainContent'");
    target.mTvNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'"), R.id.tv_note, "field 'mTvNote'");
    // The add-note image is both stored in a field and given the click handler. Its message names
    // both uses.
    view = (View) finder.findRequiredView(source, R.id.iv_analysis_add_note, "field 'mIvAnalysisAddNote' and method 'onClick'");
    target.mIvAnalysisAddNote = (ImageView) finder.castView(view, R.id.iv_analysis_add_note, "field 'mIvAnalysisAddNote'");
    // The debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // does not open the note page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNoteContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_note_container, "field 'mLlNoteContainer'"), R.id.ll_note_container, "field 'mLlNoteContainer'");
    target.mNsvAnalysisObjectiveContainer = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nsv_analysis_objective_container, "field 'mNsvAnalysisObjectiveContainer'"), R.id.nsv_analysis_objective_container, "field 'mNsvAnalysisObjectiveContainer'");
    target.mTvView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_view, "field 'mTvView'"), R.id.tv_view, "field 'mTvView'");
    target.mTvSubjectView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subject_view, "field 'mTvSubjectView'"), R.id.tv_subject_view, "field 'mTvSubjectView'");
    target.mLlAnalysisContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'"), R.id.ll_analysis_container, "field 'mLlAnalysisContainer'");
    target.mLlKnowledgePointContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_knowledge_point_container, "field 'mLlKnowledgePointContainer'"), R.id.ll_knowledge_point_container, "field 'mLlKnowledgePointContainer'");
    target.mLSourceContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_source_container, "field 'mLSourceContainer'"), R.id.ll_source_container, "field 'mLSourceContainer'");
    // The delete and edit images are not kept in fields. They only receive listeners that route to
    // onClick, which switches on the view id.
    view = (View) finder.findRequiredView(source, R.id.iv_note_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_note_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field so the fragment stops referencing views after unbind. Listeners set
   * in bind stay on the views themselves.
   */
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
    target.mTvNote = null;
    target.mIvAnalysisAddNote = null;
    target.mLlNoteContainer = null;
    target.mNsvAnalysisObjectiveContainer = null;
    target.mTvView = null;
    target.mTvSubjectView = null;
    target.mLlAnalysisContainer = null;
    target.mLlKnowledgePointContainer = null;
    target.mLSourceContainer = null;
  }
}
