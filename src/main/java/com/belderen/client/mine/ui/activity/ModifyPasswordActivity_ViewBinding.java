/*
 * Connects ModifyPasswordActivity to its layout: the constructor looks up the three password
 * fields and the OK button, storing the fields on the activity and wiring button clicks to its
 * onClick. unbind undoes this by nulling the fields and removing the click listener, and it may
 * run only once per binding.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the three password fields. Clicks on btn_ok go to onClick through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnOkView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is only used in the error message if the view is missing or has the wrong
    // type.
    target.mEtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'mEtCurrentPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCurrentPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;

    // Removing the listener drops its reference to the activity, so the activity is not held after
    // unbind.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
