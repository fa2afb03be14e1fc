/*
 * Connects the report fragment to its layout. The constructor looks up the five required views by
 * id, stores them in the fragment's fields, and gives both analysis buttons a debouncing click
 * listener that forwards to the fragment's onClick. unbind reverses this by clearing those fields
 * and listeners. Because it nulls the target first, a second unbind throws instead of running
 * again.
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

public class ExamPracticeReportFragment_ViewBinding implements Unbinder {
  private ExamPracticeReportFragment target;

  private View viewBtnAllAnalysis;

  private View viewBtnWrongAnalysis;

  @UiThread
  public ExamPracticeReportFragment_ViewBinding(final ExamPracticeReportFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The button views are also kept in fields of this class, so unbind can still remove their
    // listeners after the fragment's own references are cleared.
    view = Utils.findRequiredView(source, R.id.btn_all_analysis, "field 'mBtnAllAnalysis' and method 'onClick'");
    target.mBtnAllAnalysis = Utils.castView(view, R.id.btn_all_analysis, "field 'mBtnAllAnalysis'", Button.class);
    viewBtnAllAnalysis = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap starts only
    // one analysis screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wrong_analysis, "field 'mBtnWrongAnalysis' and method 'onClick'");
    target.mBtnWrongAnalysis = Utils.castView(view, R.id.btn_wrong_analysis, "field 'mBtnWrongAnalysis'", Button.class);
    viewBtnWrongAnalysis = view;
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
    ExamPracticeReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mBtnAllAnalysis = null;
    target.mLlAnalysisContainer = null;
    target.mBtnWrongAnalysis = null;

    viewBtnAllAnalysis.setOnClickListener(null);
    viewBtnAllAnalysis = null;
    viewBtnWrongAnalysis.setOnClickListener(null);
    viewBtnWrongAnalysis = null;
  }
}
