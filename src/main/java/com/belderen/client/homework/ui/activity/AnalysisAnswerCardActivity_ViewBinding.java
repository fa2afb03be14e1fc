/*
 * Connects AnalysisAnswerCardActivity's recycler_view field to the view found under source, and
 * clears that field again on unbind.
 */
package com.belderen.client.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AnalysisAnswerCardActivity_ViewBinding implements Unbinder {
    private AnalysisAnswerCardActivity target;

    @UiThread
    public AnalysisAnswerCardActivity_ViewBinding(AnalysisAnswerCardActivity target, View source) {
        this.target = target;

        // Throws if recycler_view is absent or is not a RecyclerView; the quoted text names the
        // field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisAnswerCardActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
