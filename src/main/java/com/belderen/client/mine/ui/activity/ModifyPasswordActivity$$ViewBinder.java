package com.belderen.client.mine.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the three password fields. Clicks on btn_ok go to onClick through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_current_password, "field 'mEtCurrentPassword'");
    target.mEtCurrentPassword = finder.castView(view, R.id.et_current_password, "field 'mEtCurrentPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    target.mEtNewPassword = finder.castView(view, R.id.et_new_password, "field 'mEtNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
    target.mEtNewPasswordAgain = finder.castView(view, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears only the three fields; the click listener set on btn_ok stays on that view.
   */
  @Override public void unbind(T target) {
    target.mEtCurrentPassword = null;
    target.mEtNewPassword = null;
    target.mEtNewPasswordAgain = null;
  }
}
