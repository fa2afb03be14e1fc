/*
 * Builds a yes/no dialog that asks before requesting runtime permissions, using only values that
 * newInstance packs into the fragment arguments. On OK it asks the hosting activity to request the
 * stored permissions with the stored request code, so the grant result goes to that activity
 * rather than to this dialog. On Cancel it shows the stored not-granted message. Keeping
 * everything in the arguments Bundle lets the dialog rebuild itself after the fragment is
 * recreated.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseDialog;

/**
 * 请求授权的确认对话框
 */

public class ConfirmationDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * message and notGrantedMessage are string resource ids. permissions may be any array, but a
     * null array only fails later, when OK is pressed.
     */
    public static ConfirmationDialog newInstance(@StringRes int message, String[] permissions,
                                                 int requestCode, @StringRes int notGrantedMessage) {
        ConfirmationDialog dialog = new ConfirmationDialog();
        Bundle args = new Bundle();
        args.putInt("message", message);
        args.putStringArray("permissions", permissions);
        args.putInt("request_code", requestCode);
        args.putInt("not_granted_message", notGrantedMessage);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Declared final so the two anonymous button callbacks can read the same arguments when
        // they fire.
        final Bundle args = getArguments();

        Dialog dialog = new MaterialDialog.Builder(getActivity())
                .content(args.getInt("message"))
                .titleColor(ContextCompat.getColor(getActivity(), R.color.blue))
                .contentColor(ContextCompat.getColor(getActivity(), R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(getActivity(), R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(getActivity(), R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        String[] permissions = args.getStringArray("permissions");
                        // A null array can only come from newInstance being given null. Failing
                        // here stops the request before it reaches requestPermissions.
                        if (permissions == null) {
                            throw new IllegalArgumentException();
                        }
                        // The activity's onRequestPermissionsResult receives the answer under this
                        // request code, so callers must pick a code that their activity handles.
                        ActivityCompat.requestPermissions(getActivity(), permissions,
                                args.getInt("request_code"));

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only shows the stored message. No permission request is made on this
                        // path.
                        showToast(args.getInt("not_granted_message"));
                    }
                }).build();


        return dialog;
    }
}
