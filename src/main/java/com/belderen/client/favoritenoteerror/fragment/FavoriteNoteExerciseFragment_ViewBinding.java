/*
 * Finds the fragment's swipe layout and recycler view inside a given root view and writes them
 * into its fields. unbind sets both fields back to null. Each lookup throws if its view is absent
 * or has the wrong type.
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

public class FavoriteNoteExerciseFragment_ViewBinding implements Unbinder {
  private FavoriteNoteExerciseFragment target;

  @UiThread
  public FavoriteNoteExerciseFragment_ViewBinding(FavoriteNoteExerciseFragment target,
      View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteNoteExerciseFragment target = this.target;
    // A binding can be cleared only once. After the first unbind, target is null, so any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
