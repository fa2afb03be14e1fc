/*
 * Resets a forgotten password with two server calls: one sends an SMS verification code to the
 * entered phone, the other submits the phone, the new password and that code. Both buttons go
 * through onClick, which validates the fields first and shows the progress dialog that each
 * network callback dismisses. A successful code request starts an IdentifyCount, which disables
 * the code button for 60 seconds while showing the seconds left and then re-enables it; onDestroy
 * cancels that timer. A successful reset closes the screen.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ForgetPasswordParams;
import com.belderen.client.rest.params.GetVerificationCodeParams;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;

    /**
     * Created only after a successful code request and cancelled in onDestroy; it stays null until
     * then.
     */
    private CountDownTimer mCountDown;

    /**
     * Countdown length of 60000 ms, ticked every COUNTDOWNINTERVAL of 1000 ms, so the button stays
     * locked for about a minute between requests.
     */
    private static final long MILLISINFUTURE = 60000;

    private static final long COUNTDOWNINTERVAL = 1000;

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_password;
    }


    @Override
    protected void initViewsAndEvents() {


    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }


    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * Cancelling stops further onTick and onFinish calls that would update the code button after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    /**
     * Each button validates before showing the progress dialog, so an invalid form makes no
     * request and leaves no dialog open.
     */
    @OnClick({R.id.tv_get_verification_code, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                if (checkPhone()) {
                    showProgressDialog();
                    getVerificationCode();
                }
                break;
            case R.id.btn_ok:
                if (checkStatus()) {
                    showProgressDialog();
                    forgetPassword();
                }
                break;
        }
    }

    /**
     * The else-if chain stops at the first failing check, so one tap shows only one toast. Fields
     * are trimmed first, so surrounding spaces neither fill a field nor count toward a length.
     */
    private boolean checkStatus() {
        boolean isok = true;

        String phone = mEtPhone.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String newPasswordAgain = mEtNewPasswordAgain.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.error_phone_none);
            isok = false;
        } else if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.error_new_password_none);
            isok = false;
        } else if (newPassword.length() < 6 || newPassword.length() > 26) {
            showToast(R.string.error_password_length);
            isok = false;
        } else if (!newPassword.equals(newPasswordAgain)) {
            showToast(R.string.error_password_diff);
            isok = false;
        } else if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 6) {
            showToast(R.string.error_verification_code_none);
            isok = false;
        }
        return isok;
    }

    /**
     * Only requires a non-empty trimmed phone; its format is not checked here.
     */
    private boolean checkPhone() {
        boolean isok = true;
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.error_phone_none);
            isok = false;
        }
        return isok;
    }

    /**
     * Sends the trimmed values that checkStatus has just validated; both callbacks dismiss the
     * progress dialog.
     */
    private void forgetPassword() {
        ForgetPasswordParams para = new ForgetPasswordParams();
        String phone = mEtPhone.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String smsCode = mEtVerificationCode.getText().toString().trim();

        para.setPhone(phone);
        para.setNewPassword(newPassword);
        para.setSmsCode(smsCode);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.forgetPassword(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    // Status 0 closes the screen and shows the server message; any other status
                    // shows the message and keeps the form for another attempt.
                    if (response.body().getStatus() == 0) {
                        finish();
                        showToast(response.body().getMsg());
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });

    }

    /**
     * Requests a code for the trimmed phone with the fixed type 3. The countdown starts only when
     * the server answers with status 0, so a failed request leaves the button enabled for another
     * try.
     */
    private void getVerificationCode() {
        GetVerificationCodeParams para = new GetVerificationCodeParams();
        String phone = mEtPhone.getText().toString().trim();
        int type = 3;
        para.setPhone(phone);
        para.setType(type);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.getVerificationCode(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        showToast(response.body().getMsg());
                        // The response can arrive after the user has left the screen. Starting a
                        // timer then would drive a destroyed activity's views, and since onDestroy
                        // has already run, nothing would cancel it.
                        if (!isDestroyed()) {
                            mCountDown = new IdentifyCount(MILLISINFUTURE, COUNTDOWNINTERVAL);
                            mCountDown.start();
                        }
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }

    /**
     * Drives the code button's label while it is locked: onTick shows the remaining seconds and
     * keeps the button disabled, and onFinish restores the original text, color and enabled state.
     */
    class IdentifyCount extends CountDownTimer {

        public IdentifyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvGetVerificationCode.setText(getResources().getString(R.string.text_get_verification_code));
            mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.blue));
            mTvGetVerificationCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 45800 ms left shows 45.
            mTvGetVerificationCode.setText(getResources().getString(R.string.unit_second, millisUntilFinished / 1000));
            mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.blue_light));
            mTvGetVerificationCode.setEnabled(false);
        }
    }
}
