/*
 * Registration screen that collects a phone number, an SMS verification code and a password typed
 * twice. Tapping "get code" checks only that the phone is non-empty, then requests a code with
 * type 1. If the server returns status 0, a 60-second IdentifyCount timer disables that button and
 * shows the seconds left until it becomes usable again. Tapping register validates every field,
 * sends them, and on status 0 stores the returned token and the phone as the user name before
 * moving on and closing this screen. Each request shows a progress dialog that its callback
 * dismisses, and onDestroy cancels any running timer.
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
import com.belderen.client.login.mvp.model.RegisterEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.GetVerificationCodeParams;
import com.belderen.client.rest.params.RegisterParams;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.Const;
import com.pixplicity.easyprefs.library.Prefs;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * @service 注册页面
 */

public class RegisterActivity extends BaseActivity {
    //总时长(60s)
    private static final long MILLISINFUTURE = 60 * 1000;
    //间隔时间(1s)
    private static final long COUNTDOWNINTERVAL = 1000;

    /**
     * Null until a code request succeeds, then holds the running countdown; onDestroy cancels it
     * so ticks stop touching this activity's views.
     */
    private CountDownTimer mCountDown;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;

    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    @OnClick({R.id.tv_get_verification_code, R.id.tv_protocol, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                // Only emptiness of the phone is checked here; the code, the password length and
                // the password match are checked later, in checkStatus at register time.
                if (checkPhone()) {
                    showProgressDialog();
                    getVerificationCode();
                }
                break;
            case R.id.tv_protocol:
                // The agreement page address is passed under the key "url" to the web view screen.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/agreement.html");
                readyGo(WebViewActivity.class, bundle);
                break;
            case R.id.btn_register:
                if (checkStatus()) {
                    showProgressDialog();
                    register();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast. A password must be 6
     * to 26 characters after trimming, so "12345" fails and "123456" passes. The confirmation must
     * equal the password, and the code must be exactly 6 characters, so "12345" is rejected.
     */
    private boolean checkStatus() {
        boolean isok = true;
        String phone = mEtPhone.getText().toString().trim();
        String newPassword = mEtPassword.getText().toString().trim();
        String newPasswordAgain = mEtPasswordAgain.getText().toString().trim();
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
     * Re-reads and trims the fields the same way checkStatus did, so the values sent are the ones
     * that were validated.
     */
    private void register() {
        RegisterParams para = new RegisterParams();
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String smsCode = mEtVerificationCode.getText().toString().trim();
        para.setPhone(phone);
        para.setPassword(password);
        para.setSmsCode(smsCode);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<RegisterEntity> call = api.register(para);
        call.enqueue(new retrofit.Callback<RegisterEntity>() {
            @Override
            public void onResponse(Response<RegisterEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                // isSuccess() reflects the HTTP status code. A non-2xx reply shows the HTTP reason
                // text, while a 2xx reply with a non-zero body status shows the server's message.
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        showToast(response.body().getMsg());
                        // Token and user name are stored before readyGoThenKill closes this
                        // screen, so the next screen and later logins can read them.
                        saveToken(response.body().getData().getToken());
                        // The phone number becomes the stored user name, which is what
                        // LoginActivity fills into its account field.
                        saveUserName(phone);
                        readyGoThenKill(WhetherClassNoActivity.class);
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
                // Transport failures are logged with the throwable's message, and the user only
                // sees the generic network error.
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }


    private void getVerificationCode() {

        GetVerificationCodeParams para = new GetVerificationCodeParams();
        String phone = mEtPhone.getText().toString().trim();
        int type = 1;
        para.setPhone(phone);
        para.setType(type);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.getVerificationCode(para);
        call.enqueue(new retrofit.Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        showToast(response.body().getMsg());
                        //启动计时器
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
     * Sets the token on the UserInfo object returned by UserInfoPrefs and also writes it to Prefs
     * under Const.TOKEN.
     */
    private void saveToken(String token) {
        UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();
        userInfo.setToken(token);
        Prefs.putString(Const.TOKEN, userInfo.getToken());
    }

    /**
     * Same pattern as saveToken, under Const.USER_NAME.
     */
    private void saveUserName(String userName) {
        UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();
        userInfo.setUserName(userName);
        Prefs.putString(Const.USER_NAME, userInfo.getUserName());
    }

    /**
     * Declared as an inner class so it can reach mTvGetVerificationCode; while it runs it keeps a
     * reference to this activity until it finishes or is canceled.
     */
    class IdentifyCount extends CountDownTimer {

        /**
         * @param millisInFuture    the number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval the interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public IdentifyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and color and re-enables the button, so a new code can
            // be requested.
            mTvGetVerificationCode.setText(getResources().getString(R.string.text_get_verification_code));
            mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.blue));
            mTvGetVerificationCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 59,400 ms left shows as 59. The
            // button is disabled on every tick, so no second request can start during the
            // countdown.
            mTvGetVerificationCode.setText(getResources().getString(R.string.unit_second, millisUntilFinished / 1000));
            mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.blue_light));
            mTvGetVerificationCode.setEnabled(false);
        }
    }
}
