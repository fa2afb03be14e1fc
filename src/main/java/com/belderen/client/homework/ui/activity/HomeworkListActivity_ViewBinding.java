/*
 * Generated ButterKnife binding that attaches HomeworkListActivity's toolbar, online/offline tabs,
 * subject label and arrow to the activity's fields, and routes clicks on the two tabs and the
 * subject row to the activity's single onClick. The constructor does every lookup and listener
 * registration up front. unbind reverses it by nulling the activity's fields and detaching each
 * stored listener. unbind may run only once per binding.
 */
package com.belderen.client.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value is what marks the bindings as still live.
     */
    private HomeworkListActivity target;

    /**
     * Views kept only so unbind can remove the click listeners it installed.
     */
    private View tvOnlineView;

    private View tvOfflineView;

    private View llSubjectView;

    /**
     * Each required lookup throws at once if the id is missing from the source view tree, with the
     * quoted description in the message.
     */
    @UiThread
    public HomeworkListActivity_ViewBinding(final HomeworkListActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_online, "field 'mTvOnline' and method 'onClick'");
        target.mTvOnline = Utils.castView(view, R.id.tv_online, "field 'mTvOnline'", TextView.class);
        tvOnlineView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap produces one onClick on
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_offline, "field 'mTvOffline' and method 'onClick'");
        target.mTvOffline = Utils.castView(view, R.id.tv_offline, "field 'mTvOffline'", TextView.class);
        tvOfflineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        // The subject row gets a click handler but no field, so only its listener is tracked here.
        view = Utils.findRequiredView(source, R.id.ll_subject, "method 'onClick'");
        llSubjectView = view;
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
        HomeworkListActivity target = this.target;
        // A second unbind call fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvOnline = null;
        target.mTvOffline = null;
        target.mTvSubject = null;
        target.mIvArrow = null;

        // Detaching listeners drops the anonymous classes' references to the activity held by the
        // views.
        tvOnlineView.setOnClickListener(null);
        tvOnlineView = null;
        tvOfflineView.setOnClickListener(null);
        tvOfflineView = null;
        llSubjectView.setOnClickListener(null);
        llSubjectView = null;
    }
}
