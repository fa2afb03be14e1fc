/*
 * Looks up the activation screen's views in a source view, stores them in the target activity's
 * fields, and sends clicks on the school label, the SMS-code label and the activate button to the
 * activity's single onClick. The constructor does all the lookups and listener wiring. unbind then
 * clears the fields and listeners; it may run only once, and a second call throws
 * IllegalStateException.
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

public class ActivateNewAccountActivity_ViewBinding implements Unbinder {
  private ActivateNewAccountActivity target;

  /**
   * These references are kept so unbind can remove the click listeners. The activate button has no
   * field on the activity, so btnActivateView is its only reference here.
   */
  private View tvSchoolView;
  private View tvSmsCodeView;
  private View btnActivateView;

  @UiThread
  public ActivateNewAccountActivity_ViewBinding(final ActivateNewAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'onClick'");
    target.mTvSchool = Utils.castView(view, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    tvSchoolView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtStudentNo = Utils.findRequiredViewAsType(source, R.id.et_student_no, "field 'mEtStudentNo'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'onClick'");
    target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activate, "method 'onClick'");
    btnActivateView = view;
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
    ActivateNewAccountActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchool = null;
    target.mEtStudentNo = null;
    target.mEtRealName = null;
    target.mEtPhone = null;
    target.mTvGetSmsCode = null;
    target.mEtSmsCode = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous class that captures the activity.
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
  }
}
