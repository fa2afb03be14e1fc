/*
 * Connects PracticeTipsDialog's title, content and checkbox fields and its Begin click handler to
 * an inflated layout. unbind clears them and may run only once.
 */
package com.belderen.client.toolbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PracticeTipsDialog_ViewBinding implements Unbinder {
  private PracticeTipsDialog target;

  /**
   * Kept so unbind can remove the listener from the Begin button.
   */
  private View viewBtnBegin;

  @UiThread
  public PracticeTipsDialog_ViewBinding(final PracticeTipsDialog target, View source) {
    this.target = target;

    View view;
    // Each view is required, so a missing id or a wrong view type fails at bind time and not later
    // when the views are used.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    // Begin goes to onClick, which dismisses the dialog and may save the checkbox choice.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClick'");
    viewBtnBegin = view;
    // Debouncing stops a quick double tap from running onClick twice.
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
    PracticeTipsDialog target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the three fields so the dialog no longer keeps the views it was given.
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mCheckbox = null;

    // Removing the listener drops its reference to the dialog.
    viewBtnBegin.setOnClickListener(null);
    viewBtnBegin = null;
  }
}
