package com.belderen.client.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Fills RegisterActivity's annotated fields and wires its click handlers. Every id is required, so
 * a missing view makes bind fail at once.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
        target.mEtVerificationCode = (EditText) finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
        // This view is both a field and a click target, so one lookup serves both. The description
        // string names both uses for the error message.
        view = (View) finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onClick'");
        target.mTvGetVerificationCode = (TextView) finder.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'");
        // Debouncing drops further clicks until the main thread next runs, so a double tap sends
        // one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = (View) finder.findRequiredView(source, R.id.et_password_again, "field 'mEtPasswordAgain'");
        target.mEtPasswordAgain = (EditText) finder.castView(view, R.id.et_password_again, "field 'mEtPasswordAgain'");
        view = (View) finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the five fields are cleared. The click listeners stay on their views.
     */
    public void unbind(T target) {
        target.mEtPhone = null;
        target.mEtVerificationCode = null;
        target.mTvGetVerificationCode = null;
        target.mEtPassword = null;
        target.mEtPasswordAgain = null;
    }
}
