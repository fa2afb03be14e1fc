/*
 * Connects ModifyPasswordFragment to its layout. The constructor fills six typed view fields, and
 * two of the views, the code label and the OK button, get debouncing listeners that forward to the
 * fragment's onClick. unbind nulls those fields, removes both listeners and clears target, so a
 * second call throws.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.ClearEditText;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  private ModifyPasswordFragment target;

  /**
   * These two views have listeners and are kept here so unbind can detach them; only the first
   * also has a fragment field.
   */
  private View tvGetSmsCodeView;
  private View btnOkView;

  @UiThread
  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    View view;
    // One lookup serves both the mTvGetSmsCode field and its click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'onClick'");
    // castView checks that the already found view is a TextView and fails with the given
    // description when it is not.
    target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    tvGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The code label and the OK button share onClick, so the fragment tells them apart by view
        // id.
        target.onClick(v);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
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
    ModifyPasswordFragment target = this.target;
    // Guards against a second unbind, whose view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPhone = null;
    target.mTvGetSmsCode = null;
    target.mEtSmsCode = null;
    target.mEtPassword = null;
    target.mEtPasswordAgain = null;

    // Removing the listeners drops the captured fragment reference held by each view.
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
