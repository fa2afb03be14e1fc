/*
 * Links ConfirmationDialog's tv_content field to a view in an inflated layout and clears that link
 * again. unbind may run only once per binding.
 */
package com.belderen.client.toolbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
  private ConfirmationDialog target;

  @UiThread
  public ConfirmationDialog_ViewBinding(ConfirmationDialog target, View source) {
    this.target = target;

    // Throws if the layout has no tv_content view or if that view is not a TextView, so a broken
    // layout fails at bind time.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
