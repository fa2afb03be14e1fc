/*
 * Binds the photo tips activity to its layout. The constructor finds the checkbox and the begin
 * button in the source view, stores the checkbox in the activity and routes button clicks to the
 * activity's onClick. unbind drops the checkbox and the click listener.
 */
package com.belderen.client.schoolwork.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TakePhotoTipsActivity_ViewBinding implements Unbinder {
  private TakePhotoTipsActivity target;

  private View beginButton;

  @UiThread
  public TakePhotoTipsActivity_ViewBinding(final TakePhotoTipsActivity target, View source) {
    this.target = target;

    View view;
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClick'");
    beginButton = view;
    // The debouncing listener forwards clicks to onClick while filtering out rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckbox = null;

    // The listener is removed before the view reference is dropped, so later clicks no longer
    // reach the activity.
    beginButton.setOnClickListener(null);
    beginButton = null;
  }
}
