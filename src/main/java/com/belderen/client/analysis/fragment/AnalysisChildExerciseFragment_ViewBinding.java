/*
 * Connects an AnalysisChildExerciseFragment to the views of its inflated layout and sends clicks
 * on four of them to the fragment's onClick. The constructor finds each id under the given source
 * view, casts it to the field's type and assigns it to the fragment. It keeps the fragment and the
 * four clickable views in its own fields. unbind uses those fields to reverse everything, so it
 * must follow the constructor and may run only once.
 */
package com.belderen.client.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.MultiImageView;
import com.belderen.client.toolbox.view.chip.ChipView;

/**
 * Keeps the bound fragment and the four clickable views so that unbind can undo exactly what the
 * constructor set up; one instance serves one bind and one unbind.
 */
public class AnalysisChildExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null state is how a second unbind call is
     * detected.
     */
    private AnalysisChildExerciseFragment target;

    /**
     * The listener-bearing views are kept here rather than read back from the fragment, because
     * unbind nulls the fragment's fields before it clears the listeners.
     */
    private View viewSeeAnalysis;

    private View viewNoteAdd;

    private View viewNoteDelete;

    private View viewNoteEdit;

    /**
     * Looks up each id under source and assigns the view to the matching fragment field; the
     * string passed with each id names the field, and the method where there is one, for the error
     * raised when the view is missing or of another type.
     */
    @UiThread
    public AnalysisChildExerciseFragment_ViewBinding(final AnalysisChildExerciseFragment target, View source) {
        this.target = target;

        View view;
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", FlexibleRichTextView.class);
        target.mRvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'mRvOption'", RecyclerView.class);
        target.mTvDifficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'mTvDifficult'", TextView.class);
        // Views with a click handler are first found untyped, so the same View can be cast into
        // the field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_see_analysis, "field 'mTvSeeAnalysis' and method 'onClick'");
        target.mTvSeeAnalysis = Utils.castView(view, R.id.tv_see_analysis, "field 'mTvSeeAnalysis'", TextView.class);
        viewSeeAnalysis = view;
        // All four listeners call the same target.onClick, so the fragment has to tell the views
        // apart by the id of v; the debouncing base class drops clicks that repeat too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
        target.mTvEasyWrongOption = Utils.findRequiredViewAsType(source, R.id.tv_easy_wrong_option, "field 'mTvEasyWrongOption'", TextView.class);
        target.mTvObjectiveDifficult = Utils.findRequiredViewAsType(source, R.id.tv_objective_difficult, "field 'mTvObjectiveDifficult'", TextView.class);
        target.mTvWrongRate = Utils.findRequiredViewAsType(source, R.id.tv_wrong_rate, "field 'mTvWrongRate'", TextView.class);
        target.mLlStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_objective_statistics_container, "field 'mLlStatisticsContainer'", LinearLayout.class);
        target.mTvObjectiveAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_objective_answer_desc, "field 'mTvObjectiveAnswerDesc'", TextView.class);
        target.mTvSubjectiveRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_subjective_right_answer, "field 'mTvSubjectiveRightAnswer'", FlexibleRichTextView.class);
        target.mTvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNothing'", TextView.class);
        target.mMultiSubjectiveImage = Utils.findRequiredViewAsType(source, R.id.multi_subjective_image, "field 'mMultiSubjectiveImage'", MultiImageView.class);
        target.mLlSubjectiveAnswerDesc = Utils.findRequiredViewAsType(source, R.id.ll_subjective_answer_desc, "field 'mLlSubjectiveAnswerDesc'", LinearLayout.class);
        target.mTvAnalysisContent = Utils.findRequiredViewAsType(source, R.id.tv_analysis_content, "field 'mTvAnalysisContent'", FlexibleRichTextView.class);
        target.mChipViewKnowledge = Utils.findRequiredViewAsType(source, R.id.chip_view_knowledge, "field 'mChipViewKnowledge'", ChipView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        // The delete, edit and add note icons use the same pattern, and each gets its own listener
        // routed to target.onClick.
        view = Utils.findRequiredView(source, R.id.iv_note_delete, "field 'mIvNoteDelete' and method 'onClick'");
        target.mIvNoteDelete = Utils.castView(view, R.id.iv_note_delete, "field 'mIvNoteDelete'", ImageView.class);
        viewNoteDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_note_edit, "field 'mIvNoteEdit' and method 'onClick'");
        target.mIvNoteEdit = Utils.castView(view, R.id.iv_note_edit, "field 'mIvNoteEdit'", ImageView.class);
        viewNoteEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_note_add, "field 'mIvNoteAdd' and method 'onClick'");
        target.mIvNoteAdd = Utils.castView(view, R.id.iv_note_add, "field 'mIvNoteAdd'", ImageView.class);
        viewNoteAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
        target.mMultiNoteImage = Utils.findRequiredViewAsType(source, R.id.multi_note_image, "field 'mMultiNoteImage'", MultiImageView.class);
        target.mLlNoteContainer = Utils.findRequiredViewAsType(source, R.id.ll_note_container, "field 'mLlNoteContainer'", LinearLayout.class);
        target.mLlAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'", LinearLayout.class);
        target.mNsvAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.nsv_analysis_container, "field 'mNsvAnalysisContainer'", NestedScrollView.class);
    }

    /**
     * Releases every reference the constructor took; a second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AnalysisChildExerciseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any field so that any later call to unbind fails at once
        // instead of running on half-cleared state.
        this.target = null;

        // Every field the constructor set is nulled, so the fragment must not use these views
        // after unbind; any such use throws a NullPointerException.
        target.mLlTitle = null;
        target.mTvTitle = null;
        target.mTvPosition = null;
        target.mTvTotal = null;
        target.mTvContent = null;
        target.mRvOption = null;
        target.mTvDifficult = null;
        target.mTvSeeAnalysis = null;
        target.mTvTimes = null;
        target.mTvEasyWrongOption = null;
        target.mTvObjectiveDifficult = null;
        target.mTvWrongRate = null;
        target.mLlStatisticsContainer = null;
        target.mTvObjectiveAnswerDesc = null;
        target.mTvSubjectiveRightAnswer = null;
        target.mTvNothing = null;
        target.mMultiSubjectiveImage = null;
        target.mLlSubjectiveAnswerDesc = null;
        target.mTvAnalysisContent = null;
        target.mChipViewKnowledge = null;
        target.mTvSource = null;
        target.mIvNoteDelete = null;
        target.mIvNoteEdit = null;
        target.mIvNoteAdd = null;
        target.mTvNote = null;
        target.mMultiNoteImage = null;
        target.mLlNoteContainer = null;
        target.mLlAnalysisContainer = null;
        target.mNsvAnalysisContainer = null;

        // The anonymous listeners capture target, so removing them stops clicks from reaching the
        // fragment and drops that reference from the views.
        viewSeeAnalysis.setOnClickListener(null);
        viewSeeAnalysis = null;
        viewNoteDelete.setOnClickListener(null);
        viewNoteDelete = null;
        viewNoteEdit.setOnClickListener(null);
        viewNoteEdit = null;
        viewNoteAdd.setOnClickListener(null);
        viewNoteAdd = null;
    }
}
