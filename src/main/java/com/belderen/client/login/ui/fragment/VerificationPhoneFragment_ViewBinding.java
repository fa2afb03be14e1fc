/*
 * Binds VerificationPhoneFragment to its layout: the constructor finds the toolbar and both
 * password fields in the given root view, writes them into the fragment's fields, and routes OK
 * button clicks to the fragment's onClick through a debouncing listener. unbind reverses all of
 * this and can run only once per binding.
 */
package com.belderen.client.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class VerificationPhoneFragment_ViewBinding implements Unbinder {
    private VerificationPhoneFragment target;

    private View btnOkView;

    @UiThread
    public VerificationPhoneFragment_ViewBinding(final VerificationPhoneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or has the wrong view type, and the
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        // Kept so unbind can detach the click listener later.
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
        VerificationPhoneFragment target = this.target;
        // Clearing target first means a second unbind call sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEtPassword = null;
        target.mEtPasswordAgain = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
