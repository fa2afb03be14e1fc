/*
 * Binds the activation screen's phone field, code field and get-code text, and routes clicks on
 * the get-code text and the join button to target.onClick with the clicked view. The constructor
 * needs the layout already on source, since findRequiredView throws if an id is missing. unbind
 * reverses it by nulling the target's fields and removing both listeners, and it throws if called
 * a second time.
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
 *
 * 绑定初始View
 */
public class ActivateAccountActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-unbound flag.
   */
  private ActivateAccountActivity target;

  private View tvGetVerificationCodeView;

  private View btnJoinView;

  @UiThread
  public ActivateAccountActivity_ViewBinding(final ActivateAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onClick'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    // The raw view is kept so unbind can remove its listener after the target field is nulled.
    tvGetVerificationCodeView = view;
    // The debouncing listener ignores a second click posted before the first is handled, so a
    // double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The join button has no field on the target, only a listener, so its view is kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onClick'");
    btnJoinView = view;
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
    ActivateAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtVerificationCode = null;
    target.mTvGetVerificationCode = null;

    tvGetVerificationCodeView.setOnClickListener(null);
    tvGetVerificationCodeView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
  }
}
