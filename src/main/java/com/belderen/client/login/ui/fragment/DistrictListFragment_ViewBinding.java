/*
 * Connects DistrictListFragment's toolbar and recycler view fields to views in an inflated layout,
 * and clears those fields again. The constructor looks up each id and fails if the view is missing
 * or of another type. unbind nulls both fields and can run only once per binding.
 */
package com.belderen.client.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class DistrictListFragment_ViewBinding implements Unbinder {
  private DistrictListFragment target;

  @UiThread
  public DistrictListFragment_ViewBinding(DistrictListFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
