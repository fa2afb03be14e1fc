/*
 * Binds the activity's answer-sheet RecyclerView from the inflated view by id and clears that
 * reference again in unbind.
 */
package com.belderen.client.analysis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AnalysisAnswerSheetActivity_ViewBinding implements Unbinder {
    private AnalysisAnswerSheetActivity target;

    @UiThread
    public AnalysisAnswerSheetActivity_ViewBinding(AnalysisAnswerSheetActivity target, View source) {
        this.target = target;

        target.mRvAnswerSheet = Utils.findRequiredViewAsType(source, R.id.rv_answer_sheet, "field 'mRvAnswerSheet'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisAnswerSheetActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvAnswerSheet = null;
    }
}
