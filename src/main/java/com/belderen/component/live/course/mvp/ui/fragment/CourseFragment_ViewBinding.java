/*
 * Links CourseFragment's bound fields and its onClick handler to views in the inflated layout, and
 * undoes these links on unbind. The constructor looks up each required view by id. A missing view
 * or a view of the wrong type fails with the quoted field or method description. Clicks on the
 * date, search, schedule and subject views go to target.onClick through debouncing listeners, and
 * these views are kept so unbind can remove the listeners.
 */
package com.belderen.component.live.course.mvp.ui.fragment;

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

import com.belderen.component.live.R;

public class CourseFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CourseFragment target;

    private View searchView;
    private View dateView;
    private View subjectView;
    private View scheduleView;

    @UiThread
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // tv_date is both a field and a click target, so it is found once, cast for the field,
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        dateView = view;
        // The debouncing listener drops a repeated click that comes in quick succession, so a
        // double tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Search, schedule and subject have no fields and are looked up only to attach click
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onClick'");
        scheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_subject, "method 'onClick'");
        subjectView = view;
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
        CourseFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are set to null, the fragment's null checks on mSwipeRefreshLayout
        // keep late presenter replies from crashing.
        target.mToolbar = null;
        target.mTvDate = null;
        target.mTvSubject = null;
        target.mIvArrow = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listeners means the views no longer hold a reference to the fragment.
        dateView.setOnClickListener(null);
        dateView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        scheduleView.setOnClickListener(null);
        scheduleView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
    }
}
