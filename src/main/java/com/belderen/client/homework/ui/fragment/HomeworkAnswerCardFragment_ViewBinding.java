/*
 * Binds the answer card's recycler view and submit text view into a HomeworkAnswerCardFragment,
 * and later clears them. Lookups throw if an ID is missing or has the wrong type. unbind nulls
 * both fields and the target, and throws if the binding was already cleared.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkAnswerCardFragment_ViewBinding implements Unbinder {
  private HomeworkAnswerCardFragment target;

  @UiThread
  public HomeworkAnswerCardFragment_ViewBinding(HomeworkAnswerCardFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkAnswerCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSubmit = null;
  }
}
