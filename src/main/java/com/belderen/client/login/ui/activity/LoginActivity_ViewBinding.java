/*
 * Connects LoginActivity's views to its fields and its single click handler. The constructor looks
 * up every view in source, stores the account, password and environment views in the activity, and
 * gives four views a debouncing listener that forwards to target.onClick. Those four views are
 * also kept here. unbind reverses all of this once: it clears the activity fields and detaches
 * each stored listener, and any later call throws.
 */
package com.belderen.client.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Fills the annotated fields and click handlers. Every id is looked up as required, so bind fails
 * at once if the layout lacks any of them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it so that a second call fails instead of touching
   * cleared views.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  private View btnLoginView;

  private View tvForgetView;

  private View tvRegisterView;

  private View ivLauncherView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is of another type, this throws IllegalStateException with
    // a message naming the quoted field.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvEnv = Utils.findRequiredViewAsType(source, R.id.tv_env, "field 'mTvEnv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // reset posted by the previous accepted click. A quick double tap therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call this same method, so the activity tells them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_launcher, "method 'onClick'");
    ivLauncherView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mTvEnv = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivLauncherView.setOnClickListener(null);
    ivLauncherView = null;
  }
}
