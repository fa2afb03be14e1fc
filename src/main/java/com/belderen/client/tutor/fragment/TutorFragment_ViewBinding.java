/*
 * Binds the TutorFragment layout's toolbar, refresh layout, list, title texts and arrow icon into
 * the fragment's fields, and sends taps on the title row, the hot exercise text and the question
 * and answer text to the fragment's onClick. Each lookup fails at once if its id is missing from
 * source or the view has another type. The three tap targets are not stored on the fragment, so
 * this binding keeps them itself to clear their listeners in unbind. unbind may run only once.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutorFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings were already released.
     */
    private TutorFragment target;

    private View viewLlTitle;
    private View viewTvHotExercise;
    private View viewTvQuestionAndAnswer;

    @UiThread
    public TutorFragment_ViewBinding(final TutorFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        // Looked up as a plain View because only its listener is needed, not a typed field on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.ll_title, "method 'onClick'");
        viewLlTitle = view;
        // All three listeners call the same onClick, so the fragment must tell the sources apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_exercise, "method 'onClick'");
        viewTvHotExercise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_and_answer, "method 'onClick'");
        viewTvQuestionAndAnswer = view;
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
        TutorFragment target = this.target;
        // Guards against a second unbind, which would otherwise reach the view references that the
        // first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSwipeLayout = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mTvMessageCount = null;
        target.mIvArrow = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // fragment through the anonymous listeners.
        viewLlTitle.setOnClickListener(null);
        viewLlTitle = null;
        viewTvHotExercise.setOnClickListener(null);
        viewTvHotExercise = null;
        viewTvQuestionAndAnswer.setOnClickListener(null);
        viewTvQuestionAndAnswer = null;
    }
}
