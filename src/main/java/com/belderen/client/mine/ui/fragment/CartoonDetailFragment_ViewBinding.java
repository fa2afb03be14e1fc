/*
 * Connects CartoonDetailFragment's toolbar and recycler view fields to views found by id in the
 * given root view, and clears them again on unbind. findRequiredViewAsType fails at bind time when
 * a view is missing or has another type, with the quoted field name in its message.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CartoonDetailFragment_ViewBinding implements Unbinder {
    private CartoonDetailFragment target;

    @UiThread
    public CartoonDetailFragment_ViewBinding(CartoonDetailFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartoonDetailFragment target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
