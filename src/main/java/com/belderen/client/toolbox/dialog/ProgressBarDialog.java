/*
 * Shows a MaterialDialog that holds an inflated progress layout with an optional message, and
 * sizes its window from dimension resources. newInstance passes the message resource id through
 * the arguments; a 0 id hides the text view. Cancelling notifies a Callback, which is the target
 * fragment when one was set, otherwise the host activity. setCanTouch matters only if called
 * before onCreateDialog.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;

public class ProgressBarDialog extends DialogFragmentBase {

    private static final String MESSAGE_HINT = "message_hint";
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    /**
     * Read only in onCreateDialog to set whether touching outside cancels the dialog.
     */
    private boolean canTouch = true;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateDialog; it relies on onCreateDialog having run
        // first.
        unbinder.unbind();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * A message of 0 means no message; the callback fragment, if given, becomes the target that
     * receives the cancel callback.
     */
    public static ProgressBarDialog newInstance(int message, Fragment callbackFragment) {
        ProgressBarDialog dialog = new ProgressBarDialog();

        Bundle args = new Bundle();
        args.putInt(MESSAGE_HINT, message);
        dialog.setArguments(args);

        if (callbackFragment != null) {
            dialog.setTargetFragment(callbackFragment, 0);
        }
        return dialog;
    }

    public static ProgressBarDialog newInstance(Fragment callbackFragment) {
        // Passes 0, so the message view is hidden.
        return newInstance(0, callbackFragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progress_layout, null, false);
        // Binds mTvMessage from rootView, which is why mTvMessage can be used just below.
        unbinder = ButterKnife.bind(this, rootView);

        int message = getArguments().getInt(MESSAGE_HINT);
        if (message != 0) {
            mTvMessage.setText(message);
        } else {
            mTvMessage.setVisibility(View.GONE);
        }

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(rootView, false)
                .build();

        // canTouch is read here, so later setCanTouch calls do not change this dialog.
        dialog.setCanceledOnTouchOutside(canTouch);

        Window sWindow = dialog.getWindow();
        WindowManager.LayoutParams slp = sWindow.getAttributes();
        slp.width = (int) getResources().getDimension(R.dimen.layout_hugest);
        slp.height = (int) getResources().getDimension(R.dimen.layout_huge);
        // Window size comes from the two dimension resources, and 0.8 makes the area behind the
        // dialog strongly dimmed.
        slp.dimAmount = 0.8f;
        sWindow.setAttributes(slp);

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The target fragment or activity must implement Callback, or this cast throws
        // ClassCastException.
        getCallback().onProgressDialogCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Returns before the superclass handling when the fragment is no longer attached to a
        // fragment manager.
        if (getFragmentManager() == null) {
            return;
        }

        super.onDismiss(dialog);
    }

    private Callback getCallback() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            return (Callback) targetFragment;
        } else {
            return (Callback) getActivity();
        }
    }

    public interface Callback {
        void onProgressDialogCancel();
    }
}
