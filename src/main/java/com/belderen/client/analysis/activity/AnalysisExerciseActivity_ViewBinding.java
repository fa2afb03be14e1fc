/*
 * Binds an AnalysisExerciseActivity's views with ButterKnife. The constructor looks up the pager
 * and five action icons (favorite, answer sheet, share, feedback and tutor) in the source view and
 * stores them on the target. Each icon's clicks go through a debouncing listener to the target's
 * single onClick, which branches on the view id. unbind() nulls the target's fields and detaches
 * every listener, and it can run only once.
 */
package com.belderen.client.analysis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AnalysisExerciseActivity_ViewBinding implements Unbinder {
    private AnalysisExerciseActivity target;

    /**
     * These five views are held apart from the target's fields so that unbind() can still detach
     * their listeners after the target's fields are nulled.
     */
    private View favoriteView;

    private View answerSheetView;

    private View shareView;

    private View feedbackView;

    private View tutorView;

    @UiThread
    public AnalysisExerciseActivity_ViewBinding(final AnalysisExerciseActivity target, View source) {
        this.target = target;

        View view;
        // The pager is only stored here; its adapter and page listener are set up later by the
        // activity.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // A required lookup fails at once if the id is missing from the layout; castView then
        // checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'onClick'");
        target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
        favoriteView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap cannot start two favorite requests or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_answer_sheet, "field 'mIvAnswerSheet' and method 'onClick'");
        target.mIvAnswerSheet = Utils.castView(view, R.id.iv_answer_sheet, "field 'mIvAnswerSheet'", ImageView.class);
        answerSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'mIvFeedback' and method 'onClick'");
        target.mIvFeedback = Utils.castView(view, R.id.iv_feedback, "field 'mIvFeedback'", ImageView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tutor view is bound to the field mIvTutor; the activity later reads its horizontal
        // scale to decide whether to ignore a click.
        view = Utils.findRequiredView(source, R.id.fab_tutor, "field 'mIvTutor' and method 'onClick'");
        target.mIvTutor = Utils.castView(view, R.id.fab_tutor, "field 'mIvTutor'", ImageView.class);
        tutorView = view;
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
        // A null target means unbind() already ran, and the exception makes a second call fail
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIvFavorite = null;
        target.mIvAnswerSheet = null;
        target.mIvShare = null;
        target.mIvFeedback = null;
        target.mIvTutor = null;

        // Removing each listener drops its reference to the target activity.
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        answerSheetView.setOnClickListener(null);
        answerSheetView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        tutorView.setOnClickListener(null);
        tutorView = null;
    }
}
