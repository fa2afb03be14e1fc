/*
 * Looks up the toolbar, swipe refresh layout and recycler view of a TutoredListFragment layout and
 * stores them in the fragment's fields, failing at once if an id is missing or a view has another
 * type. No click listeners are set here, so unbind only has to null those three fields. unbind may
 * run once; the target reference is what records whether it already ran.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutoredListFragment_ViewBinding implements Unbinder {
    private TutoredListFragment target;

    @UiThread
    public TutoredListFragment_ViewBinding(TutoredListFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutoredListFragment target = this.target;
        // A second call throws because the first left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after unbind; callbacks that
        // still touch mSwipeLayout check it for null first.
        target.mToolbar = null;
        target.mSwipeLayout = null;
        target.mRecyclerView = null;
    }
}
