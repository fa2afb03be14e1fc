/*
 * Attaches the knowledge practice fragment's toolbar, material label and list to the inflated
 * layout, and detaches them in unbind. Each lookup fails if the id is missing or the view has
 * another type. unbind nulls the three fields the constructor set and may run only once per
 * binding.
 */
package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class KnowledgePracticeFragment_ViewBinding implements Unbinder {
    private KnowledgePracticeFragment target;

    @UiThread
    public KnowledgePracticeFragment_ViewBinding(KnowledgePracticeFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgePracticeFragment target = this.target;
        // A repeated unbind throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvMaterial = null;
        target.mRecyclerView = null;
    }
}
