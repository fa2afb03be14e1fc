/*
 * Binds recycler_view from the given layout into ClassMemberActivity.mRecyclerView and clears it
 * again on unbind. A missing id fails in the constructor, and a second unbind throws because
 * target is nulled on the first.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ClassMemberActivity_ViewBinding implements Unbinder {
  private ClassMemberActivity target;

  @UiThread
  public ClassMemberActivity_ViewBinding(ClassMemberActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
