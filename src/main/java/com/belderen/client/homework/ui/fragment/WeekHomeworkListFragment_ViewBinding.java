/*
 * Butter Knife binding for WeekHomeworkListFragment. The constructor finds the recycler view,
 * swipe layout and toolbar inside the given root view and assigns them to the fragment's fields.
 * unbind clears those fields again and can run only once.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class WeekHomeworkListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds it empty and throws.
     */
    private WeekHomeworkListFragment fragment;

    @UiThread
    public WeekHomeworkListFragment_ViewBinding(WeekHomeworkListFragment target, View source) {
        this.fragment = target;

        // The string names the field for the error Butter Knife reports when the id is missing or
        // the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekHomeworkListFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.toolbar = null;
    }
}
