/*
 * Connects LoginPasswordFragment's toolbar, its two input fields and its debug label to the views
 * of an inflated layout. It also sends clicks on four views to the fragment's single onClick
 * method, which tells them apart by view id. Each lookup fails at once if the id is missing or the
 * view has another type. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the fragment's view fields and throws if it is called a second
 * time.
 */
package com.belderen.client.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.ClearEditText;
import com.belderen.client.toolbox.view.PasswordEditText;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
  private LoginPasswordFragment target;

  /**
   * These four fields hold the views that carry click listeners. They exist only so that unbind
   * can remove those listeners.
   */
  private View viewTvDebug;

  private View viewBtnLogin;

  private View viewTvActivate;

  private View viewTvForgetPassword;

  @UiThread
  public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
    // tv_debug is both a bound field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_debug, "field 'mTvDebug' and method 'onClick'");
    target.mTvDebug = Utils.castView(view, R.id.tv_debug, "field 'mTvDebug'", TextView.class);
    viewTvDebug = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on login
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate, "method 'onClick'");
    viewTvActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    viewTvForgetPassword = view;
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
    LoginPasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mTvDebug = null;

    // Each listener is removed before the view reference is dropped, so these views no longer call
    // back into the fragment.
    viewTvDebug.setOnClickListener(null);
    viewTvDebug = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvActivate.setOnClickListener(null);
    viewTvActivate = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
  }
}
