/*
 * Screen that changes the account password using the phone number, an SMS code and a new password
 * typed twice. onCreate builds three presenters, and the view keeps them only through the
 * set*Presenter callbacks. Tapping the code label asks the SMS presenter for a code. onSmsError
 * uses the returned count either to start a 60-second resend countdown or to go through an
 * image-code dialog, which returns an smsKey. The OK button validates the form, then sends phone,
 * code, password, smsKey and codeKey to the password presenter. On success the login screen opens
 * and the host activity finishes. onDestroy stops the timer and detaches each presenter.
 */
package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.contract.AutoCodeContract;
import com.belderen.client.login.contract.SmsCodeContract;
import com.belderen.client.login.presenter.AutoCodePresenterImpl;
import com.belderen.client.login.presenter.SmsCodePresenterImpl;
import com.belderen.client.login.model.entity.AutoCodeKeyEntity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.mine.contract.ModifyPasswordContract;
import com.belderen.client.mine.presenter.ModifyPasswordPresenterImpl;
import com.belderen.client.toolbox.dialog.ImageCodeDialog;
import com.belderen.client.toolbox.view.ClearEditText;

/**
 * Acts as the view for three presenters and as the listener of the image-code dialog, so every
 * result reaches this class through one of these callbacks.
 */
public class ModifyPasswordFragment extends BaseFragment implements AutoCodeContract.AutoCodeView,
        SmsCodeContract.SmsCodeView, ModifyPasswordContract.ModifyPasswordView, ImageCodeDialog.ImageCodeInputListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;

    /**
     * Each presenter field stays null until its set*Presenter callback runs; onClick and
     * onSmsError call them without checking.
     */
    private AutoCodeContract.AutoCodePresenter loginPresenter;
    private ModifyPasswordContract.ModifyPasswordPresenter minePresenter;
    private SmsCodeContract.SmsCodePresenter smsPresenter;

    /**
     * Holds the most recently started timer so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled only by onImageCodeConfirmed; stays null when the image-code step never ran, and is
     * sent as is.
     */
    private String smsKey;
    /**
     * Fetched once through requestCodeKey and then reused, so later image-code dialogs skip the
     * network request.
     */
    private String codeKey;

    public static ModifyPasswordFragment newInstance() {
        return new ModifyPasswordFragment();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mToolbar.setTitle(R.string.title_modify_password);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        // Pre-fills the phone field from the user stored on the application object; the field
        // remains editable and is re-read on every request.
        String phone = mApplication.getUserInfo().getPhone();
        mEtPhone.setText(phone);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new instances are not stored here; the fields are filled only through the
        // set*Presenter callbacks below.
        new ModifyPasswordPresenterImpl(this);
        new AutoCodePresenterImpl(this);
        new SmsCodePresenterImpl(this);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first stops onTick and onFinish from touching the label after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loginPresenter != null) {
            loginPresenter.detach();
        }
        if (minePresenter != null) {
            minePresenter.detach();
        }
        if (smsPresenter != null) {
            smsPresenter.detach();
        }
    }

    @OnClick({R.id.tv_get_sms_code, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms_code:
                // Only the phone is checked here; the other fields are not needed to request a
                // code.
                if (validatePhone()) {
                    String phone = mEtPhone.getText().toString().trim();
                    showProgressDialog();
                    // The answer arrives through onSmsError, onSmsFailure or onSmsNetworkError,
                    // and each of them dismisses the progress dialog shown above.
                    smsPresenter.sendModifyPasswordSmsCode(phone, null, null);
                }
                break;
            case R.id.btn_ok:
                // validateForm shows its own toast, so a failed check sends nothing.
                if (validateForm()) {
                    String phone = mEtPhone.getText().toString().trim();
                    String smsCode = mEtSmsCode.getText().toString().trim();
                    // The password is trimmed here as in validateForm, so the length that was
                    // checked matches the value that is sent.
                    String password = mEtPassword.getText().toString().trim();
                    showProgressDialog();
                    // smsKey and codeKey may both be null here when the flow never reached the
                    // image-code step.
                    minePresenter.modifyPassword(phone, smsCode, password, smsKey,codeKey);
                }
                break;
        }
    }

    /**
     * Registers this fragment as listener, so a confirmed code comes back through
     * onImageCodeConfirmed; the fixed 6 is passed straight to the dialog.
     */
    private void showImageCodeDialog(String codeKey) {
        ImageCodeDialog.newInstance(codeKey, mEtPhone.getText().toString().trim(), 6, this).
                show(getHostFragmentManager(), "imageCode");
    }

    @Override
    public void onModifySuccess(String result) {
        // The progress dialog, message and navigation run only while the fragment is attached,
        // because they need its context.
        if (isAdded()) {
            dismissProgressDialog();
            showMessage(result);
            openActivity(LoginPasswordActivity.class);
        }
        // Finishing depends only on the activity still existing, so the screen closes even when
        // the fragment has already been detached.
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void onModifyError(int code, String error) {
        dismissProgressDialog();
        showMessage(error);
    }

    @Override
    public void onNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setMinePresenter(ModifyPasswordContract.ModifyPasswordPresenter presenter) {
        this.minePresenter = presenter;
    }

    private boolean validatePhone() {
        boolean isValid = true;
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            isValid = false;
            showToast(R.string.hint_phone);
        }
        return isValid;
    }

    /**
     * Checks run in order and only the first failure is toasted. Example: phone and code filled,
     * password "abc" gives length 3, which is under 6, so error_password_length shows. Allowed
     * lengths are 6 to 26 inclusive after trimming.
     */
    private boolean validateForm() {
        boolean isValid = true;
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSmsCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String passwordAgain = mEtPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            isValid = false;
            showToast(R.string.hint_phone);
        } else if (TextUtils.isEmpty(smsCode)) {
            isValid = false;
            showToast(R.string.hint_sms_code);
        } else if (TextUtils.isEmpty(password)) {
            isValid = false;
            showToast(R.string.hint_new_password);
        } else if (password.length() < 6 || password.length() > 26){
            isValid = false;
            showToast(R.string.error_password_length);
        } else if (!password.equals(passwordAgain)) {
            isValid = false;
            showToast(R.string.error_password_diff);
        }
        return isValid;
    }

    @Override
    public void onImageCodeConfirmed(String smsKey) {
        // The key from the dialog is stored for the later modifyPassword call, and the countdown
        // then starts as if the SMS had been sent.
        this.smsKey = smsKey;
        startCountDown();
    }

    private void startCountDown() {
        if (isAdded()){
            // The success tip is skipped when the fragment is detached, but the timer still starts
            // so that the field is set for onDestroy.
            showMessage(getString(R.string.tips_sms_send_success, mEtPhone.getText().toString().trim()));
        }
        // The timer runs 60000 ms with a tick every 1000 ms; the resend label stays disabled until
        // onFinish.
        countDownTimer = new PasswordSmsTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onSmsError(int count, String error) {
        dismissProgressDialog();
        // Example: count 11 shows the over-limit toast; count 3 to 10 goes to the image-code step;
        // count 2 or less starts the countdown directly.
        if (count > 10) {
            showToast(R.string.text_sms_over_count_tips);
        } else if (count >= 3) {
            String phone = mEtPhone.getText().toString().trim();
            // The image-code dialog needs the phone, so an empty field stops the flow with a hint
            // instead.
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.hint_phone);
            } else {
                // With no cached key the dialog opens later from onAutoCodeKey; otherwise it opens
                // at once with the cached key.
                if (TextUtils.isEmpty(codeKey)) {
                    showProgressDialog();
                    loginPresenter.requestCodeKey();
                } else {
                    showImageCodeDialog(codeKey);
                }
            }
        } else {
            startCountDown();
        }
    }

    @Override
    public void onSmsFailure(int code, String error) {
        dismissProgressDialog();
        showMessage(error);
    }

    @Override
    public void onSmsNetworkError() {
        dismissProgressDialog();
        if (isAdded()) {
            showToast(R.string.error_network);
        }
    }

    @Override
    public void setSmsPresenter(SmsCodeContract.SmsCodePresenter presenter) {
        this.smsPresenter = presenter;
    }

    @Override
    public void onAutoCodeKey(AutoCodeKeyEntity codeKey) {
        dismissProgressDialog();
        // The key is cached before the dialog opens, so the next error in the 3-to-10 range reuses
        // it.
        this.codeKey = codeKey.getData().getCodeKey();
        showImageCodeDialog(this.codeKey);
    }

    @Override
    public void onAutoCodeError(int count, String error) {
        dismissProgressDialog();
        showMessage(error);
    }

    @Override
    public void onAutoCodeNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setLoginPresenter(AutoCodeContract.AutoCodePresenter presenter) {
        this.loginPresenter = presenter;
    }

    /**
     * Inner, not static, so that ticks can reach mTvGetSmsCode and isAdded; the isAdded checks
     * guard ticks that arrive after the fragment is detached.
     */
    class PasswordSmsTimer extends CountDownTimer {
        public PasswordSmsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (isAdded()) {
                // Restores the original label and colour and re-enables the view, which allows
                // another code request.
                mTvGetSmsCode.setText(getResources().getString(R.string.text_get_sms_code));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                mTvGetSmsCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Integer division truncates, so 59400 ms remaining shows as 59.
                mTvGetSmsCode.setText(getResources().
                        getString(R.string.unit_second, millisUntilFinished / 1000));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(mContext, R.color.blue_light));
                // Keeps the label disabled on every tick, so a click during the countdown cannot
                // send another request.
                mTvGetSmsCode.setEnabled(false);
            }
        }
    }
}
