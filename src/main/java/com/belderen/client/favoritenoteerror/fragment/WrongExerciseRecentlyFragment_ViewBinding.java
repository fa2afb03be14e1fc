/*
 * Wires the fragment's two views from the inflated layout and clears them again on unbind.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class WrongExerciseRecentlyFragment_ViewBinding implements Unbinder {
  private WrongExerciseRecentlyFragment target;

  @UiThread
  public WrongExerciseRecentlyFragment_ViewBinding(WrongExerciseRecentlyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongExerciseRecentlyFragment target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mSwipeRefreshLayout is null, which is why the fragment null-checks it.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
