/*
 * Fills HomeworkFragment's swipe layout, subject list and scroll-bar fields from the inflated view
 * and attaches a debounced click listener on the week-homework-more view that forwards to
 * target.onClick. The constructor must run before unbind, and unbind nulls those fields, detaches
 * the listener and works once only.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.scrollindicator.RecyclerBarView;

public class HomeworkFragment_ViewBinding implements Unbinder {
  private HomeworkFragment target;

  /**
   * Held here because the target has no field for this view, and unbind still needs it to remove
   * the listener.
   */
  private View weekHomeworkMoreView;

  @UiThread
  public HomeworkFragment_ViewBinding(final HomeworkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the quoted text
    // names the member in that error.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
    target.mRecyclerBarView = Utils.findRequiredViewAsType(source, R.id.recycler_bar_view, "field 'mRecyclerBarView'", RecyclerBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_week_homework_more, "method 'onClick'");
    weekHomeworkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mRvSubject = null;
    target.mRecyclerBarView = null;

    weekHomeworkMoreView.setOnClickListener(null);
    weekHomeworkMoreView = null;
  }
}
