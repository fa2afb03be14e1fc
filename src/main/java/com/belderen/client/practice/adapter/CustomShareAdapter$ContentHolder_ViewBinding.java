/*
 * Binds one share item holder to its row view. The name text view is stored in the holder, and the
 * row container gets a debounced click listener that forwards to the holder's onClick. unbind
 * clears both, and a second call throws because target is already null.
 */
package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CustomShareAdapter$ContentHolder_ViewBinding implements Unbinder {
  private CustomShareAdapter.ContentHolder target;

  /**
   * Kept so unbind can detach the click listener from the row container.
   */
  private View itemLayout;

  @UiThread
  public CustomShareAdapter$ContentHolder_ViewBinding(final CustomShareAdapter.ContentHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    itemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomShareAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    // The listener captures the holder, so it is removed before the view reference is dropped.
    itemLayout.setOnClickListener(null);
    itemLayout = null;
  }
}
