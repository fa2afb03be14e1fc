/*
 * Binds the fourteen views of an analysis-question layout into fields of an
 * AnalysisQuestionFragment, and later releases them. The constructor finds each view by its
 * resource ID inside the given root view, checks its type and stores it in the matching field of
 * the target. unbind clears those same fields and the stored target. The constructor must run
 * before the fragment reads any bound field, and unbind may run only once for each binding.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.chip.ChipView;

public class AnalysisQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private AnalysisQuestionFragment target;

  @UiThread
  public AnalysisQuestionFragment_ViewBinding(AnalysisQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that ID or the view has another type; the
    // quoted field name only appears in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    // Question text, subjective right answer and analysis are FlexibleRichTextView rather than
    // TextView, so the layout must declare that class for these IDs or the type check fails.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", FlexibleRichTextView.class);
    target.mRvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'mRvOption'", RecyclerView.class);
    target.mLlDifficult = Utils.findRequiredViewAsType(source, R.id.ll_difficult, "field 'mLlDifficult'", LinearLayout.class);
    target.mRbDifficult = Utils.findRequiredViewAsType(source, R.id.rb_difficult_degree, "field 'mRbDifficult'", RatingBar.class);
    target.mTvObjectiveAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_objective_answer_desc, "field 'mTvObjectiveAnswerDesc'", TextView.class);
    target.mLlSubjectiveAnswerDesc = Utils.findRequiredViewAsType(source, R.id.ll_subjective_answer_desc, "field 'mLlSubjectiveAnswerDesc'", LinearLayout.class);
    target.mTvSubjectiveRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_subjective_right_answer, "field 'mTvSubjectiveRightAnswer'", FlexibleRichTextView.class);
    target.mTvAnalysisContent = Utils.findRequiredViewAsType(source, R.id.tv_analysis_content, "field 'mTvAnalysisContent'", FlexibleRichTextView.class);
    target.mChipViewKnowledge = Utils.findRequiredViewAsType(source, R.id.chip_view_knowledge, "field 'mChipViewKnowledge'", ChipView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mNsvAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.nsv_analysis_container, "field 'mNsvAnalysisContainer'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the target in a local so its view fields can still be nulled after the binding's own
    // reference is dropped.
    AnalysisQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be collected when the fragment outlives its
    // view; any use of these fields after unbind sees null.
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
    target.mRvOption = null;
    target.mLlDifficult = null;
    target.mRbDifficult = null;
    target.mTvObjectiveAnswerDesc = null;
    target.mLlSubjectiveAnswerDesc = null;
    target.mTvSubjectiveRightAnswer = null;
    target.mTvAnalysisContent = null;
    target.mChipViewKnowledge = null;
    target.mTvSource = null;
    target.mNsvAnalysisContainer = null;
  }
}
