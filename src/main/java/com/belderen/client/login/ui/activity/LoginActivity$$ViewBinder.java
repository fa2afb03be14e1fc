package com.belderen.client.login.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Fills the annotated fields and click handlers. Every id is looked up as required, so bind fails
 * at once if the layout lacks any of them.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
        target.mEtAccount = (EditText) finder.castView(view, R.id.et_account, "field 'mEtAccount'");
        view = (View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = (View) finder.findRequiredView(source, R.id.tv_env, "field 'mTvEnv'");
        target.mTvEnv = (TextView) finder.castView(view, R.id.tv_env, "field 'mTvEnv'");
        view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        // The debouncing listener ignores further clicks until the main thread next runs, so a
        // fast double tap sends one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_launcher, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay attached to their views.
     */
    public void unbind(T target) {
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mTvEnv = null;
    }
}
