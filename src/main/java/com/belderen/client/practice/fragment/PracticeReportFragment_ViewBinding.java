/*
 * Attaches the practice report fragment's toolbar, grid, two analysis buttons and their container
 * to the inflated layout, and routes clicks on both buttons to the fragment's onClick. Each button
 * is found once, cast into its field and given a debouncing click listener. The view is also kept
 * here so that unbind can remove the listener later. unbind nulls the fragment's five fields,
 * detaches both listeners and may run only once.
 */
package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PracticeReportFragment_ViewBinding implements Unbinder {
    private PracticeReportFragment target;

    /**
     * These keep the button views after the fragment's fields are cleared, so unbind can still
     * reach them to remove the listeners.
     */
    private View viewBtnAllAnalysis;
    private View viewBtnWrongAnalysis;

    @UiThread
    public PracticeReportFragment_ViewBinding(final PracticeReportFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The view is looked up once and then cast, so the same button both fills the field and
        // receives the click listener.
        View allAnalysis = Utils.findRequiredView(source, R.id.btn_all_analysis, "field 'mBtnAllAnalysis' and method 'onClick'");
        target.mBtnAllAnalysis = Utils.castView(allAnalysis, R.id.btn_all_analysis, "field 'mBtnAllAnalysis'", Button.class);
        viewBtnAllAnalysis = allAnalysis;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // dispatched, then forwards to doClick.
        allAnalysis.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        // The target is captured at bind time, which is why unbind has to remove these listeners.
        target.onClick(v);
        }});

        target.mLlAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'", LinearLayout.class);
        View wrongAnalysis = Utils.findRequiredView(source, R.id.btn_wrong_analysis, "field 'mBtnWrongAnalysis' and method 'onClick'");
        target.mBtnWrongAnalysis = Utils.castView(wrongAnalysis, R.id.btn_wrong_analysis, "field 'mBtnWrongAnalysis'", Button.class);
        viewBtnWrongAnalysis = wrongAnalysis;
        wrongAnalysis.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onClick(v);
        }});

    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mBtnAllAnalysis = null;
        target.mLlAnalysisContainer = null;
        target.mBtnWrongAnalysis = null;

        // Removing the listeners stops the buttons from calling the fragment's onClick after the
        // bindings are released.
        viewBtnAllAnalysis.setOnClickListener(null);
        viewBtnAllAnalysis = null;
        viewBtnWrongAnalysis.setOnClickListener(null);
        viewBtnWrongAnalysis = null;

    }
}
