/*
 * Connects AdministrationClassListFragment to its inflated layout: the constructor looks up the
 * toolbar and recycler view and assigns them to the fragment's fields, and unbind clears them
 * again. findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
 * without these ids fails at bind time.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AdministrationClassListFragment_ViewBinding implements Unbinder {
  private AdministrationClassListFragment target;

  @UiThread
  public AdministrationClassListFragment_ViewBinding(AdministrationClassListFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministrationClassListFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
