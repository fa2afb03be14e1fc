package com.belderen.client.practice.activity;

import android.view.View;

import com.belderen.client.R;

/**
 * ButterKnife binder for ReportActivity. All three views are required, so a layout missing any of
 * them fails at bind time.
 */
public class ReportActivity$$ViewBinder<T extends ReportActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.btn_all_analysis, "method 'onClick'");
    // Rapid repeated taps are dropped, so one tap opens AnalysisActivity once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.itemLayout = null;
  }
}
