/*
 * Shows a picture captcha and turns the user's typed answer into an SMS-code request for a phone
 * number. onCreateDialog reads the captcha key, phone and smsType from the arguments, creates the
 * presenter and loads the image. OK forwards the answer to the presenter method chosen by smsType,
 * and the presenter reports back through onSmsLimitReached, onImageCodeError or onNetworkError. On
 * success the entered code goes to the target fragment, or the activity if there is none, and the
 * dialog closes. On errors the input is cleared and a fresh image is loaded under the same key.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.base.BaseDialog;
import com.belderen.client.library.progress.CircularProgressBar;
import com.belderen.client.rest.ApiConstants;
import com.belderen.client.login.contract.AutoCodeContract2;
import com.belderen.client.login.presenter.AutoCodePresenter;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

/**
 * 图形验证码弹框
 */

public class ImageCodeDialog extends BaseDialog implements AutoCodeContract2.SmsCodeView {

    @BindView(R.id.et_image_code)
    EditText mEtImageCode;
    @BindView(R.id.iv_image_code)
    ImageView mIvImageCode;
    @BindView(R.id.loading_progress)
    CircularProgressBar mProgressBar;

    /**
     * Filled only through setPresenter, and released in onDismiss.
     */
    private AutoCodeContract2.SmsCodePresenter presenter;

    /**
     * This key is used both to build the image URL and as the identifier sent with every request.
     */
    private String imageCodeMd5;
    private String phone;
    private int smsType;

    /**
     * targetFragment may be null. In that case the hosting activity must implement
     * ImageCodeInputListener.
     */
    public static ImageCodeDialog newInstance(String imageCodeMd5, String phone, int smsType, Fragment targetFragment) {

        ImageCodeDialog dialog = new ImageCodeDialog();
        Bundle args = new Bundle();
        args.putString("image_code_md5", imageCodeMd5);
        args.putString("phone", phone);
        args.putInt("sms_type", smsType);
        dialog.setArguments(args);
        if (targetFragment != null) {
            dialog.setTargetFragment(targetFragment, 0);
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        imageCodeMd5 = getArguments().getString("image_code_md5");
        phone = getArguments().getString("phone");
        smsType = getArguments().getInt("sms_type");

        // The new object is not kept here, so the presenter field is set only when setPresenter is
        // called.
        new AutoCodePresenter(this);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_image_code_layout, null, false);
        ButterKnife.bind(this, view);

        // Runs after binding, because it needs mIvImageCode to be filled.
        loadImageCode(imageCodeMd5);

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .build();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @OnClick({R.id.tv_get_image_code, R.id.btn_ok})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_get_image_code:
                loadImageCode(imageCodeMd5);
                break;
            case R.id.btn_ok:
                String imageCode = mEtImageCode.getText().toString().trim();
                // A blank or whitespace-only answer shows a hint and sends nothing.
                if (!TextUtils.isEmpty(imageCode)) {
                    // The progress bar stays visible until one of the view callbacks hides it.
                    mProgressBar.setVisibility(View.VISIBLE);
                    // smsType picks the request: 1, 4, 6 and 5 each call their own presenter
                    // method, and any other value sends nothing.
                    if (smsType == 1) {
                        presenter.requestSmsCode(phone, imageCode, imageCodeMd5);
                    } else if (smsType == 4) {
                        presenter.requestActivateSmsCode(phone, imageCode, imageCodeMd5);
                    } else if (smsType == 6) {
                        presenter.requestSmsCodeForType6(phone, imageCode, imageCodeMd5);
                    } else if (smsType == 5) {
                        presenter.requestSmsCodeForType5(phone, imageCode, imageCodeMd5);
                    }
                } else {
                    showToast(R.string.hint_image_code);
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
        // super.onDismiss runs only while the fragment still has a fragment manager. The presenter
        // is released in every case.
        if (getFragmentManager() != null) {
            super.onDismiss(dialog);
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Returns the target fragment if one was set, otherwise the activity. If the returned object
     * does not implement ImageCodeInputListener, the cast throws ClassCastException.
     */
    private ImageCodeInputListener getCallback() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            return (ImageCodeInputListener) targetFragment;
        } else {
            return (ImageCodeInputListener) getActivity();
        }
    }

    private void loadImageCode(String verCodeKey) {
        // The key is put into IMAGE_CODE_URL with String.format.
        String verCodeUrl = String.format(ApiConstants.IMAGE_CODE_URL, verCodeKey);
        // 每次加载使用新的签名，避免Glide显示缓存的旧验证码
        RequestOptions options = new RequestOptions().centerCrop().signature(new ObjectKey(ImageUrlUtils.getSignatureKey()));

        // Glide is given the application's context, so the load is not tied to this dialog's
        // lifecycle.
        Glide.with(BelderenApp.getInstance().getBaseContext())
                .load(verCodeUrl)
                .apply(options)
                .into(mIvImageCode);
    }

    @Override
    public void onSmsLimitReached(int restSmsCount, String message) {
        mProgressBar.setVisibility(View.GONE);
        // Counts above 10 are treated as over the limit, so 11 shows a toast and keeps the dialog
        // open, while 10 or less counts as success. Types 1, 6 and 5 share one toast, and type 4
        // has its own.
        if (restSmsCount > 10) {
            if (smsType == 1) {
                showToast(R.string.text_sms_over_count_tips);
            } else if (smsType == 4) {
                showToast(R.string.text_activate_sms_over_count_tips);
            } else if (smsType == 6) {
                showToast(R.string.text_sms_over_count_tips);
            } else if (smsType == 5) {
                showToast(R.string.text_sms_over_count_tips);
            }
        } else {
            if (getCallback() != null) {
                String imageCode = mEtImageCode.getText().toString().trim();
                // Re-reads the input field, which still holds the code that was sent unless the
                // user edited it while waiting.
                getCallback().onImageCodeConfirmed(imageCode);
                showToastText(message);
                // Closing the dialog goes through onDismiss, which releases the presenter.
                dismiss();
            }
        }
    }

    @Override
    public void onImageCodeError(int errorCode, String errorMessage) {

        mProgressBar.setVisibility(View.GONE);
        // Clearing the input and reloading the image means the next attempt answers a new picture
        // under the same key.
        mEtImageCode.setText("");
        loadImageCode(imageCodeMd5);
        showToastText(errorMessage);
    }

    @Override
    public void onNetworkError() {
        mProgressBar.setVisibility(View.GONE);
        mEtImageCode.setText("");
        loadImageCode(imageCodeMd5);
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(AutoCodeContract2.SmsCodePresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * 通知Activity图形验证码已经验证成功
     */
    public interface ImageCodeInputListener {
        void onImageCodeConfirmed(String imageCode);
    }
}
