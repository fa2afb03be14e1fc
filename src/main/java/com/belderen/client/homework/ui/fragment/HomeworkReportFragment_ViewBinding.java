/*
 * Binds the report fragment's toolbar, list and analysis views by id, and routes the all-analysis
 * button to the fragment's onClick through a debouncing listener; unbind undoes both. The button
 * view is kept in its own field so unbind can detach its listener. A second unbind throws because
 * the target has already been cleared.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkReportFragment_ViewBinding implements Unbinder {
  private HomeworkReportFragment target;

  /**
   * Holds the button from construction until unbind, only so its listener can be removed.
   */
  private View viewBtnAllAnalysis;

  @UiThread
  public HomeworkReportFragment_ViewBinding(final HomeworkReportFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlAnalysisContainer = Utils.findRequiredViewAsType(source, R.id.ll_analysis_container, "field 'mLlAnalysisContainer'", LinearLayout.class);
    target.mTvAnalysisTips = Utils.findRequiredViewAsType(source, R.id.tv_analysis_tips, "field 'mTvAnalysisTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_analysis, "method 'onClick'");
    viewBtnAllAnalysis = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mLlAnalysisContainer = null;
    target.mTvAnalysisTips = null;

    // Removing the listener releases the anonymous class, which still refers to the target
    // fragment.
    viewBtnAllAnalysis.setOnClickListener(null);
    viewBtnAllAnalysis = null;
  }
}
