package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Both views are required, so binding fails if either id is absent from the inflated layout.
 */
public class BooksFragment_ViewBinding implements Unbinder {
  private BooksFragment target;

  @UiThread
  public BooksFragment_ViewBinding(BooksFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, 2131624129, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131624142, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
