/*
 * Connects AnalysisExerciseActivity's pager, answer-sheet image and student-answer text to views
 * found under source. Clicks on the two clickable views are routed to the activity's onClick,
 * which switches on the view id. References to those two views are kept so that unbind can detach
 * their listeners after clearing the fields.
 */
package com.belderen.client.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AnalysisExerciseActivity_ViewBinding implements Unbinder {
    private AnalysisExerciseActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View answerSheetView;
    private View studentAnswerView;

    @UiThread
    public AnalysisExerciseActivity_ViewBinding(final AnalysisExerciseActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in the error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_answer_sheet, "field 'mIvAnswerSheet' and method 'onClick'");
        target.mIvAnswerSheet = Utils.castView(view, R.id.iv_answer_sheet, "field 'mIvAnswerSheet'", ImageView.class);
        answerSheetView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_student_answer, "field 'mTvStudentAnswer' and method 'onClick'");
        target.mTvStudentAnswer = Utils.castView(view, R.id.tv_student_answer, "field 'mTvStudentAnswer'", TextView.class);
        studentAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisExerciseActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIvAnswerSheet = null;
        target.mTvStudentAnswer = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        answerSheetView.setOnClickListener(null);
        answerSheetView = null;
        studentAnswerView.setOnClickListener(null);
        studentAnswerView = null;
    }
}
