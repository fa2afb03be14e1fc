/*
 * Connects ChildPracticeFragment's views and click handling to the inflated layout through
 * ButterKnife. The constructor resolves six fields by id; ButterKnife's required lookups throw if
 * a view is missing or has the wrong type. It also attaches a debouncing listener to six clickable
 * views, and each listener forwards to the fragment's single onClick. unbind clears the target,
 * nulls the fragment's fields and detaches every listener, and a second call throws.
 */
package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.library.progress.CircularProgressBar;

public class ChildPracticeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a repeated call.
     */
    private ChildPracticeFragment target;

    /**
     * Kept only so that unbind can remove each view's click listener.
     */
    private View viewPracticeIntelligent;
    private View viewPracticeSync;
    private View viewPracticeExam;
    private View viewExercise;
    private View viewKnowledgeDiagnose;
    private View viewErrorBook;

    @UiThread
    public ChildPracticeFragment_ViewBinding(final ChildPracticeFragment target, View source) {
        this.target = target;

        // The quoted field name is what ButterKnife puts in the exception message when the id is
        // absent from the layout.
        target.mLlExerciseTitle = Utils.findRequiredViewAsType(source, R.id.ll_exercise_title, "field 'mLlExerciseTitle'", LinearLayout.class);
        target.mMoreTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mMoreTextView'", FlexibleRichTextView.class);
        target.mTvKnowledgeName = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'mTvKnowledgeName'", TextView.class);
        // Looked up without a type check because the field is declared as a plain View.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", CircularProgressBar.class);
        target.mLoadingMsg = Utils.findRequiredViewAsType(source, R.id.loading_msg, "field 'mLoadingMsg'", TextView.class);
        // Every clickable view forwards to the same onClick, which tells them apart by view id.
        viewPracticeIntelligent = Utils.findRequiredView(source, R.id.tv_practice_intelligent, "method 'onClick'");
        viewPracticeIntelligent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewPracticeSync = Utils.findRequiredView(source, R.id.tv_practice_sync, "method 'onClick'");
        viewPracticeSync.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewPracticeExam = Utils.findRequiredView(source, R.id.tv_practice_exam, "method 'onClick'");
        viewPracticeExam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewExercise = Utils.findRequiredView(source, R.id.ll_exercise, "method 'onClick'");
        viewExercise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewKnowledgeDiagnose = Utils.findRequiredView(source, R.id.ll_knowledge_diagnose, "method 'onClick'");
        viewKnowledgeDiagnose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewErrorBook = Utils.findRequiredView(source, R.id.ll_error_book, "method 'onClick'");
        viewErrorBook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildPracticeFragment target = this.target;
        // Reads and clears target first, so a second unbind fails here before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, areViewsMissing makes the fragment's presenter callbacks
        // return without doing anything.
        target.mLlExerciseTitle = null;
        target.mMoreTextView = null;
        target.mTvKnowledgeName = null;
        target.mLoadingView = null;
        target.mLoadingProgress = null;
        target.mLoadingMsg = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        viewPracticeIntelligent.setOnClickListener(null);
        viewPracticeIntelligent = null;
        viewPracticeSync.setOnClickListener(null);
        viewPracticeSync = null;
        viewPracticeExam.setOnClickListener(null);
        viewPracticeExam = null;
        viewExercise.setOnClickListener(null);
        viewExercise = null;
        viewKnowledgeDiagnose.setOnClickListener(null);
        viewKnowledgeDiagnose = null;
        viewErrorBook.setOnClickListener(null);
        viewErrorBook = null;
    }
}
