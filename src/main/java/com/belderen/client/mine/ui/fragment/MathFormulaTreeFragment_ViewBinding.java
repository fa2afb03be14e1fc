/*
 * Binds MathFormulaTreeFragment's toolbar and recycler view by id from its layout, failing if
 * either view is missing or of the wrong type. unbind drops the target and then nulls both fields.
 * Because the target is already gone after the first call, a second unbind throws
 * IllegalStateException instead of running again.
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

public class MathFormulaTreeFragment_ViewBinding implements Unbinder {
  private MathFormulaTreeFragment target;

  @UiThread
  public MathFormulaTreeFragment_ViewBinding(MathFormulaTreeFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MathFormulaTreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
