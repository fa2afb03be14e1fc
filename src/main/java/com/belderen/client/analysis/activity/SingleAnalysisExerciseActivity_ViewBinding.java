/*
 * Looks up the activity's toolbar, content frame and five action icons by id, writes them into its
 * fields, and routes clicks on the five icons to its single onClick through debouncing listeners.
 * Each clickable view is also kept in a private field so unbind can later detach its listener.
 * unbind clears everything the constructor set and may run only once.
 */
package com.belderen.client.analysis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class SingleAnalysisExerciseActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; set to null there to mark the bindings as
     * cleared.
     */
    private SingleAnalysisExerciseActivity target;

    @UiThread
    public SingleAnalysisExerciseActivity_ViewBinding(SingleAnalysisExerciseActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw IllegalStateException quoting the given description when
        // the id is missing from the layout, and castView does so when the view has the wrong
        // type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mFrameLayout'", FrameLayout.class);
        View view;
        // Each icon is looked up once, cast for the activity's field and also kept untyped in its
        // own field for unbind; the next four icons follow the same steps.
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'onClick'");
        target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
        favoriteView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a quick double tap reaches onClick once; all five icons share that
        // onClick, which switches on the view id.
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
        view = Utils.findRequiredView(source, R.id.iv_error, "field 'mIvError' and method 'onClick'");
        target.mIvError = Utils.castView(view, R.id.iv_error, "field 'mIvError'", ImageView.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        SingleAnalysisExerciseActivity target = this.target;
        // Copying target to a local and nulling the field first makes a second unbind fail at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mFrameLayout = null;
        target.mIvFavorite = null;
        target.mIvShare = null;
        target.mIvError = null;
        target.mIvDelete = null;
        target.mIvTutor = null;

        // Detaching the listeners means the views no longer hold references back to the activity.
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        tutorView.setOnClickListener(null);
        tutorView = null;
    }

    /**
     * One reference per clickable icon, set in the constructor and cleared in unbind.
     */
    private View favoriteView;
    private View shareView;
    private View errorView;
    private View deleteView;
    private View tutorView;
}
