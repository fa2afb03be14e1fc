/*
 * Binds LoginSmsFragment's views from a layout root and routes clicks on three views to its single
 * onClick, while unbind reverses all of it. The constructor looks up each required view, writes it
 * into the fragment's fields, and keeps every view that has a listener so unbind can detach it.
 * Clicks pass through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.belderen.client.login.ui.fragment;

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

public class LoginSmsFragment_ViewBinding implements Unbinder {
  private LoginSmsFragment target;

  /**
   * Needed because tv_activate and btn_login_register have no fragment field, yet unbind must
   * still clear their listeners.
   */
  private View viewTvActivate;

  private View viewTvGetSmsCode;

  private View viewBtnLoginRegister;

  @UiThread
  public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string goes into
    // that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    // Looked up once, then cast into the field and also kept as a plain view for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'onClick'");
    target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    viewTvGetSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_register, "method 'onClick'");
    viewBtnLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate, "method 'onClick'");
    viewTvActivate = view;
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
    LoginSmsFragment target = this.target;
    // A second unbind fails fast, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a hierarchy that is going away.
    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mTvGetSmsCode = null;
    target.mTvProtocol = null;

    viewTvGetSmsCode.setOnClickListener(null);
    viewTvGetSmsCode = null;
    viewBtnLoginRegister.setOnClickListener(null);
    viewBtnLoginRegister = null;
    viewTvActivate.setOnClickListener(null);
    viewTvActivate = null;
  }
}
