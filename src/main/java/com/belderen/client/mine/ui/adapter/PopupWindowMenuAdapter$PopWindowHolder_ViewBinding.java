/*
 * Binds the name text and divider of a popup menu row holder, sends taps on the name text to the
 * holder's onClick, and clears both on unbind. Here the clicked view and the field are the same
 * view: it is looked up once, then cast. unbind may run only once, because it nulls target first.
 */
package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PopupWindowMenuAdapter$PopWindowHolder_ViewBinding implements Unbinder {
  private PopupWindowMenuAdapter.PopWindowHolder target;

  private View viewTvName;

  @UiThread
  public PopupWindowMenuAdapter$PopWindowHolder_ViewBinding(
      PopupWindowMenuAdapter.PopWindowHolder target, View source) {
    this.target = target;

    View view;
    // The single lookup serves both the field and the click handler, and the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    // castView throws if the view under this id is not a TextView.
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider needs no cast and gets no listener, so unbind only nulls it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowMenuAdapter.PopWindowHolder target = this.target;
    // Repeat calls throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mViewLine = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
  }
}
