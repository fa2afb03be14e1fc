/*
 * Lets the user write a review of a tutor and submit it. onCreateDialog reads the exercise id,
 * teacher id, avatar key and name from the arguments, creates the presenter, shows the avatar and
 * name, and builds a dialog that outside taps do not close. OK sends the trimmed text through the
 * presenter. onVoteSuccess notifies the VoteCallback host, shows the server's message and closes
 * the dialog, while a failure or network error only hides the progress bar, so the user can retry.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseDialog;
import com.belderen.client.library.progress.CircularProgressBar;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.contract.VoteContract;
import com.belderen.client.tutor.presenter.VotePresenterImpl;

/**
 * 评价辅导老师的对话框
 */

public class VoteDialog extends BaseDialog implements VoteContract.VoteView {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.loading_progress)
    CircularProgressBar mProgressBar;

    /**
     * Set only by setPresenter.
     */
    private VoteContract.VotePresenter presenter;

    //tutor exercise id
    private long tutorialExerciseId;
    private long teacherId;
    private String teacherHeadKey;
    private String teacherName;

    /**
     * targetFragment may be null. In that case the hosting activity must implement VoteCallback.
     */
    public static VoteDialog newInstance(long tutorialExerciseId, long teacherId, String teacherHeadKey, String teacherName, Fragment targetFragment) {

        VoteDialog dialog = new VoteDialog();
        Bundle args = new Bundle();
        args.putLong("tutorial_exercise_id", tutorialExerciseId);
        args.putLong("teacher_id", teacherId);
        args.putString("teacher_head_key", teacherHeadKey);
        args.putString("teacher_name", teacherName);
        dialog.setArguments(args);
        if (targetFragment != null) {
            dialog.setTargetFragment(targetFragment, 0);
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        tutorialExerciseId = getArguments().getLong("tutorial_exercise_id");
        teacherId = getArguments().getLong("teacher_id");
        teacherHeadKey = getArguments().getString("teacher_head_key");
        teacherName = getArguments().getString("teacher_name");
        // The object is not kept here, so the presenter field is filled only through setPresenter.
        new VotePresenterImpl(this);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vote_layout, null, false);
        ButterKnife.bind(this, view);
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);

        // Asks ImageUrlUtils for the "P256" variant of the avatar key and gives ic_default_teacher
        // to ImageLoader together with the URL.
        ImageLoader.loadImage(getActivity(), ivHead, ImageUrlUtils.getImageUrl(teacherHeadKey, "P256"),
                R.drawable.ic_default_teacher);
        tvName.setText(teacherName);


        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .build();


        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                String content = mEtContent.getText().toString().trim();
                // Blank text, after trimming, shows a hint and sends no request.
                if (!TextUtils.isEmpty(content)) {
                    // The progress bar stays visible until one of the three view callbacks hides
                    // it.
                    mProgressBar.setVisibility(View.VISIBLE);
                    presenter.submitVote(tutorialExerciseId, teacherId, content);
                } else {
                    showToast(R.string.tutor_vote_dialog_hint);
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss is skipped once the fragment has no fragment manager.
        if (getFragmentManager() != null) {
            super.onDismiss(dialog);
        }
    }

    /**
     * Uses the target fragment if one was set, otherwise the activity. The cast throws if that
     * host does not implement VoteCallback.
     */
    private VoteCallback getCallback() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            return (VoteCallback) targetFragment;
        } else {
            return (VoteCallback) getActivity();
        }
    }

    @Override
    public void onVoteSuccess(String message) {
        mProgressBar.setVisibility(View.GONE);
        // The host is notified before the message is shown and the dialog closes.
        getCallback().onVoteCompleted();
        showToastText(message);
        dismiss();
    }

    @Override
    public void onVoteFailed(int errorCode, String errorMessage) {
        // The typed text stays in place, so the user can submit again without retyping.
        mProgressBar.setVisibility(View.GONE);
        showToastText(errorMessage);
    }

    @Override
    public void onNetworkError() {
        mProgressBar.setVisibility(View.GONE);
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(VoteContract.VotePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 评价完成接口
     */

    public interface VoteCallback {
        void onVoteCompleted();
    }
}
