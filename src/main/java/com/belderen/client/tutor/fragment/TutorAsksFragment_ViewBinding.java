/*
 * Binds the toolbar and recycler view of the asks fragment's layout to its fields, checking that
 * each id is present and has the right type when binding. Unbinding drops the fragment reference
 * first, so a repeated call throws, and then nulls both view fields.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutorAsksFragment_ViewBinding implements Unbinder {

    private TutorAsksFragment target;

    @UiThread
    public TutorAsksFragment_ViewBinding(TutorAsksFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorAsksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so that the guard above catches any second call.
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
