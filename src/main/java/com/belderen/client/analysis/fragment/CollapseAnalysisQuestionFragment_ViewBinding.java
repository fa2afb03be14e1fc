package com.belderen.client.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CollapseAnalysisQuestionFragment_ViewBinding implements Unbinder {
  private CollapseAnalysisQuestionFragment target;

  private View ivAnalysisAddNoteView;

  private View ivNoteDeleteView;

  private View ivNoteEditView;

  @UiThread
  public CollapseAnalysisQuestionFragment_ViewBinding(final CollapseAnalysisQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvAnalysisSubject = Utils.findRequiredViewAsType(source, R.id.tv_analysis_subject, "field 'mTvAnalysisSubject'", TextView.class);
    target.mTvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'mTvCurrentPosition'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvObjectiveQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_objective_question_content, "field 'mTvObjectiveQuestionContent'", TextView.class);
    target.mLlObjectiveQuestionOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_objective_question_option_container, "field 'mLlObjectiveQuestionOptionContainer'", LinearLayout.class);
    target.mTvObjectiveQuestionAnswerDescription = Utils.findRequiredViewAsType(source, R.id.tv_objective_question_answer_description, "field 'mTvObjectiveQuestionAnswerDescription'", TextView.class);
    target.mLlObjectiveQuestionAnswerContainer = Utils.findRequiredViewAsType(source, R.id.ll_objective_question_answer_container, "field 'mLlObjectiveQuestionAnswerContainer'", LinearLayout.class);
    target.mTvSubjectiveQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_subjective_question_content, "field 'mTvSubjectiveQuestionContent'", TextView.class);
    // This id has a tv_ prefix but is cast to LinearLayout. The layout element must really be a
    // LinearLayout.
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
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_analysis_add_note, "field 'mIvAnalysisAddNote' and method 'onClick'");
    target.mIvAnalysisAddNote = Utils.castView(view, R.id.iv_analysis_add_note, "field 'mIvAnalysisAddNote'", ImageView.class);
    ivAnalysisAddNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNoteContainer = Utils.findRequiredViewAsType(source, R.id.ll_note_container, "field 'mLlNoteContainer'", LinearLayout.class);
    target.mNsvAnalysisObjectiveContainer = Utils.findRequiredViewAsType(source, R.id.nsv_analysis_objective_container, "field 'mNsvAnalysisObjectiveContainer'", NestedScrollView.class);
    target.mTvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'mTvView'", TextView.class);
    target.mTvSubjectView = Utils.findRequiredViewAsType(source, R.id.tv_subject_view, "field 'mTvSubjectView'", TextView.class);
    target.mLlAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'", LinearLayout.class);
    target.mLlKnowledgePointContainer = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_point_container, "field 'mLlKnowledgePointContainer'", LinearLayout.class);
    target.mLSourceContainer = Utils.findRequiredViewAsType(source, R.id.ll_source_container, "field 'mLSourceContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_note_delete, "method 'onClick'");
    ivNoteDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_edit, "method 'onClick'");
    ivNoteEditView = view;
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
    CollapseAnalysisQuestionFragment target = this.target;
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
    target.mTvNote = null;
    target.mIvAnalysisAddNote = null;
    target.mLlNoteContainer = null;
    target.mNsvAnalysisObjectiveContainer = null;
    target.mTvView = null;
    target.mTvSubjectView = null;
    target.mLlAnalysisContainer = null;
    target.mLlKnowledgePointContainer = null;
    target.mLSourceContainer = null;

    ivAnalysisAddNoteView.setOnClickListener(null);
    ivAnalysisAddNoteView = null;
    ivNoteDeleteView.setOnClickListener(null);
    ivNoteDeleteView = null;
    ivNoteEditView.setOnClickListener(null);
    ivNoteEditView = null;
  }
}
