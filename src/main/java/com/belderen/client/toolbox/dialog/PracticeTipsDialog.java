/*
 * Shows an explanation before intelligent practice starts, with a Begin button and a checkbox.
 * Begin closes the dialog and, if the box is checked, saves a preference that turns the tips off.
 * Each dismissal that happens while the fragment is still attached tells the target fragment, or
 * the activity if there is none, through PracticeTipsListener.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseDialog;
import com.belderen.client.library.preference.PreferenceHelper;

/**
 * 智能组卷时的说明对话框
 */


public class PracticeTipsDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;

    private int taskTypeCode;

    /**
     * taskTypeCode is stored in the arguments and read back in onCreateDialog.
     */
    public static PracticeTipsDialog newInstance(int taskTypeCode) {
        PracticeTipsDialog dialog = new PracticeTipsDialog();
        Bundle args = new Bundle();
        args.putInt("taskTypeCode", taskTypeCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_practice_tips_layout, null, false);
        // Binding comes before initTexts, because the title and content fields stay null until
        // this call fills them.
        ButterKnife.bind(this, view);
        taskTypeCode = getArguments().getInt("taskTypeCode");

        initTexts();

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .build();

        // Outside taps do not close the dialog, so the Begin button or the back key has to.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @OnClick(R.id.btn_begin)
    public void onClick(View view) {
        dismiss();
        // Only a checked box writes false. An unchecked box leaves the saved setting as it was.
        if (mCheckbox.isChecked()) {
            PreferenceHelper.getInstance().setShowPracticeTips(false);
        }
    }

    private void initTexts() {

        mTvTitle.setText(R.string.text_practice_intelligent);
        mTvContent.setText(R.string.text_practice_intelligent_tips);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener and super.onDismiss run only while a fragment manager is attached. A host
        // that does not implement PracticeTipsListener gets a ClassCastException here.
        if (getFragmentManager() != null) {
            getCallback().onTipsDismissed();
            super.onDismiss(dialog);
        }
    }

    /**
     * Prefers the target fragment and falls back to the activity. The result is cast without a
     * check.
     */
    private PracticeTipsListener getCallback() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            return (PracticeTipsListener) targetFragment;
        } else {
            return (PracticeTipsListener) getActivity();
        }
    }

    /**
     * 该对话框消失的回调
     */
    public interface PracticeTipsListener {
        void onTipsDismissed();
    }
}
