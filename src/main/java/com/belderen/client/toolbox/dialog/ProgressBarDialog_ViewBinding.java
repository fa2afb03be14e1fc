/*
 * Links the tv_message view found under a given root view to the dialog's mTvMessage field, and
 * removes that link on unbind. The constructor fills the field, and unbind clears it; unbind may
 * run only once.
 */
package com.belderen.client.toolbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ProgressBarDialog_ViewBinding implements Unbinder {
  private ProgressBarDialog target;

  @UiThread
  public ProgressBarDialog_ViewBinding(ProgressBarDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the root has no tv_message view of type TextView, so the
    // dialog's layout must contain one.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressBarDialog target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
  }
}
