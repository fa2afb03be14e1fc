/*
 * Screen that changes the account phone number, checked by an SMS code sent to the entered number
 * and by the account password. Presenters are created in onCreate and reach the fields through the
 * set*Presenter callbacks. Tapping the code label requests an SMS, and onSmsError picks between a
 * 60-second countdown and an image-code dialog that returns an smsKey. The OK button validates and
 * sends phone, code, password, smsKey and codeKey to the phone presenter. On success it opens the
 * login screen and closes the host activity. onDestroy cancels the timer and detaches the
 * presenters.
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
import com.belderen.client.mine.contract.ModifyPhoneContract;
import com.belderen.client.mine.presenter.ModifyPhonePresenterImpl;
import com.belderen.client.toolbox.dialog.ImageCodeDialog;
import com.belderen.client.toolbox.view.ClearEditText;

public class ModifyPhoneFragment extends BaseFragment implements AutoCodeContract.AutoCodeView,
        SmsCodeContract.SmsCodeView, ModifyPhoneContract.ModifyPhoneView, ImageCodeDialog.ImageCodeInputListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;

    /**
     * Each presenter field is null until its set*Presenter callback runs, and the click and error
     * handlers use them without a null check.
     */
    private AutoCodeContract.AutoCodePresenter loginPresenter;
    private ModifyPhoneContract.ModifyPhonePresenter minePresenter;
    private SmsCodeContract.SmsCodePresenter smsPresenter;

    /**
     * Holds the most recent countdown so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only by onImageCodeConfirmed, and null when no image code was entered.
     */
    private String smsKey;
    /**
     * Cached after the first successful requestCodeKey and reused by later dialogs.
     */
    private String codeKey;

    public static ModifyPhoneFragment newInstance() {
        return new ModifyPhoneFragment();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        // The phone field starts empty here, unlike the password screen, because the new number is
        // typed by the user.
        mToolbar.setTitle(R.string.title_modify_phone);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
        // Instances are not kept here; the fields come only from the set*Presenter callbacks.
        new ModifyPhonePresenterImpl(this);
        new AutoCodePresenterImpl(this);
        new SmsCodePresenterImpl(this);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot update the label after the fragment is destroyed.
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
                if (validatePhone()) {
                    String phone = mEtPhone.getText().toString().trim();
                    showProgressDialog();
                    // The SMS goes to the number in the field; the result comes back through
                    // onSmsError, onSmsFailure or onSmsNetworkError.
                    smsPresenter.sendModifyPhoneSmsCode(phone, null, null);
                }
                break;
            case R.id.btn_ok:
                if (validateForm()) {
                    String phone = mEtPhone.getText().toString().trim();
                    String smsCode = mEtSmsCode.getText().toString().trim();
                    String password = mEtPassword.getText().toString().trim();
                    showProgressDialog();
                    // smsKey and codeKey are null unless the image-code step ran earlier on this
                    // screen.
                    minePresenter.modifyPhone(phone, smsCode, password, smsKey, codeKey);
                }
                break;
        }
    }

    private void showImageCodeDialog(String codeKey) {
        // The fixed 5 is passed straight to the dialog; this fragment is the listener, so
        // confirmation arrives in onImageCodeConfirmed.
        ImageCodeDialog.newInstance(codeKey, mEtPhone.getText().toString().trim(), 5, this).
                show(getHostFragmentManager(), "imageCode");
    }

    /**
     * Only checks that the fields are non-empty, in order, and toasts the first empty one; the
     * password length is left to the server.
     */
    private boolean validateForm() {
        boolean isValid = true;
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSmsCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            isValid = false;
            showToast(R.string.hint_phone);
        } else if (TextUtils.isEmpty(smsCode)) {
            isValid = false;
            showToast(R.string.hint_sms_code);
        } else if (TextUtils.isEmpty(password)) {
            isValid = false;
            showToast(R.string.hint_password);
        }
        return isValid;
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

    @Override
    public void onAutoCodeKey(AutoCodeKeyEntity codeKey) {
        dismissProgressDialog();
        // The key is cached before the dialog opens, so a later error in the 3-to-10 range reuses
        // it without another request.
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

    @Override
    public void onModifySuccess(String result) {
        // Unlike the password screen, no success message is shown here, and the calls are not
        // guarded by isAdded.
        dismissProgressDialog();
        openActivity(LoginPasswordActivity.class);
        getActivity().finish();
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
    public void setMinePresenter(ModifyPhoneContract.ModifyPhonePresenter presenter) {
        this.minePresenter = presenter;
    }

    @Override
    public void onImageCodeConfirmed(String smsKey) {
        // The key is kept for modifyPhone, and the resend countdown starts.
        this.smsKey = smsKey;
        startCountDown();
    }

    private void startCountDown() {
        // The success tip needs a context, so it is skipped after detach while the timer still
        // starts.
        if (isAdded()) {
            showMessage(getString(R.string.tips_sms_send_success, mEtPhone.getText().toString().trim()));
        }
        // 60000 ms total with 1000 ms ticks, so the label counts down about once per second.
        countDownTimer = new PhoneSmsTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onSmsError(int count, String error) {
        dismissProgressDialog();
        // Example: count 12 shows the over-limit toast, count 5 goes to the image-code step, and
        // count 1 just starts the countdown.
        if (count > 10) {
            showToast(R.string.text_sms_over_count_tips);
        } else if (count >= 3) {
            // This screen does not check for an empty phone before the dialog; the dialog receives
            // whatever the field holds.
            if (!TextUtils.isEmpty(codeKey)) {
                showImageCodeDialog(codeKey );
            } else {
                showProgressDialog();
                loginPresenter.requestCodeKey();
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

    /**
     * Inner, not static, so that it can reach the label and isAdded; the isAdded checks skip
     * updates once the fragment is detached.
     */
    class PhoneSmsTimer extends CountDownTimer {
        public PhoneSmsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (isAdded()) {
                // Restores the normal label and colour and re-enables requests when the 60 seconds
                // end.
                mTvGetSmsCode.setText(getResources().getString(R.string.text_get_sms_code));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                mTvGetSmsCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Integer division: 42900 ms remaining shows 42.
                mTvGetSmsCode.setText(getResources().
                        getString(R.string.unit_second, millisUntilFinished / 1000));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(mContext, R.color.blue_light));
                // The label is disabled on each tick, which blocks repeated requests during the
                // countdown.
                mTvGetSmsCode.setEnabled(false);
            }
        }
    }
}
