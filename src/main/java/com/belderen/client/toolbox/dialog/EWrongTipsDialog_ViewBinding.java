/*
 * Connects EWrongTipsDialog's tv_content field and btn_ok click handler to views in an inflated
 * layout. unbind undoes both and may run only once.
 */
package com.belderen.client.toolbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class EWrongTipsDialog_ViewBinding implements Unbinder {
  private EWrongTipsDialog target;

  /**
   * Kept so unbind can remove the click listener it installed on btn_ok.
   */
  private View viewBtnOk;

  @UiThread
  public EWrongTipsDialog_ViewBinding(final EWrongTipsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // Throws if the layout has no btn_ok view, so the dialog can never be shown without a way to
    // close it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not call onClick
    // twice.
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
    EWrongTipsDialog target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Removing the listener drops the reference it holds to the dialog, so the view no longer
    // keeps the fragment alive.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
