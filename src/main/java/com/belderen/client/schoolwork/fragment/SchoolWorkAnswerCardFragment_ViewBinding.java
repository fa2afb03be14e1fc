/*
 * Sets SchoolWorkAnswerCardFragment's title, grid and submit-button fields from a layout and
 * clears them in unbind. No click listener is wired here, because the fragment handles the submit
 * button and cell taps itself.
 */
package com.belderen.client.schoolwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class SchoolWorkAnswerCardFragment_ViewBinding implements Unbinder {
  private SchoolWorkAnswerCardFragment target;

  @UiThread
  public SchoolWorkAnswerCardFragment_ViewBinding(SchoolWorkAnswerCardFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SchoolWorkAnswerCardFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mBtnSubmit = null;
  }
}
