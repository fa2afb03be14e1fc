/*
 * Binds the swipe-refresh layout and the recycler view of the homework list layout into a
 * ChildHomeworkListFragment's fields, and clears them again. The constructor fills both fields
 * from the root view and throws if either ID is missing or has another type. unbind nulls both
 * fields and may run only once.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ChildHomeworkListFragment_ViewBinding implements Unbinder {
  private ChildHomeworkListFragment target;

  @UiThread
  public ChildHomeworkListFragment_ViewBinding(ChildHomeworkListFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildHomeworkListFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
