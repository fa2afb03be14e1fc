/*
 * Activates an account from a phone number and an SMS code. The get-code button checks the phone,
 * shows a progress dialog and asks the server for a code; on success a 60 second countdown
 * disables that button and shows the seconds left. The join button checks the phone and a
 * six-character code, then sends both. On success the returned user data is saved, the managed
 * activities are cleared and the home screen opens. Each request callback dismisses the dialog
 * first, and onDestroy cancels any running countdown.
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
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ActivateAccountParams;
import com.belderen.client.rest.params.GetVerificationCodeParams;
import com.belderen.client.toolbox.utils.CommonUtils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 激活账号
 *
 * 1.配置输入框
 * 2.配置获取验证码，字符串格式
 * 3.激活账号功能
 */

public class ActivateAccountActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;

    //60秒联动
    private static final long MILLISINFUTURE = 60 * 1000;
    /**
     * Ticks once per second across the 60 second window, so onTick runs about 60 times before
     * onFinish.
     */
    private static final long COUNTDOWNINTERVAL = 1000;
    /**
     * Holds the running countdown so onDestroy can cancel it; it stays null until the first code
     * request succeeds.
     */
    private CountDownTimer mCountDown;

    /**
     * Hook required by BaseActivity; this screen reads no extras.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activate_account;
    }

    /**
     * No views or events are set up here; the button handlers are bound through the OnClick
     * annotation below.
     */
    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Reports that this screen does not bind the event bus, and eventOnMainThread below is empty
     * to match.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Network connect and disconnect changes are ignored on this screen.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    /**
     * No loading target view is provided for this screen.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would update the button after
        // the screen is gone.
        super.onDestroy();
        //结束验证码倒计时
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    /**
     * Both buttons share one handler. Each validates input first and shows the progress dialog
     * only when a request is actually sent, because the request callbacks are what dismiss it.
     */
    @OnClick({R.id.tv_get_verification_code, R.id.btn_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code://获取验证码
                if (checkPhone()) {
                    showProgressDialog();
                    getVerificationCode();
                }

                break;
            case R.id.btn_join:
                if (checkStatus()) {
                    showProgressDialog();
                    activateAccount();
                }
                break;
            default:
                break;
        }


    }

    /**
     * 检查输入信息
     *
     * @return 返回是否通过，true：通过，false：失败
     */
    private boolean checkStatus() {
        // The phone is checked first, so a missing phone shows only the phone error. The code must
        // then be exactly six characters after trimming; for example, 12345 and 1234567 both fail
        // with the code error.
        boolean isok = true;


        String phone = mEtPhone.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();

        //手机号非空判断
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.error_phone_none);
            isok = false;
        } else if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 6) {//验证码判断
            showToast(R.string.error_verification_code_none);
            isok = false;
        }
        return isok;
    }


    /**
     * 检查手机号
     *
     * @return true:通过，false：失败
     */
    private boolean checkPhone() {
        // Only emptiness is checked, so any non-blank text counts as a phone number once trimmed.
        boolean isok = true;
        String phone = mEtPhone.getText().toString().trim();
        //非空判断
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.error_phone_none);
            isok = false;
        }
        return isok;
    }

    /**
     * 激活账号
     */
    private void activateAccount() {
        // Inputs are read and trimmed again here, so they match what checkStatus validated.
        ActivateAccountParams para = new ActivateAccountParams();
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtVerificationCode.getText().toString().trim();
        para.setPhoneNumber(phone);
        para.setActiveSmsCode(smsCode);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<UserInfoEntity> call = api.activateAccount(para);
        call.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Response<UserInfoEntity> response, Retrofit retrofit) {
                dismissProgressDialog();
                // There are two levels of success: isSuccess covers the HTTP status, and then body
                // status 0 marks success on the server side. Any other body status shows the
                // server's own message.
                if (response.isSuccess()) {
                    // On status 0 the user data is saved before the managed activities are cleared
                    // and the home screen is opened.
                    if (response.body().getStatus() == 0) {
                        //О成功返回
                        showToast(response.body().getMsg());
                        //О装载用户信息
                        CommonUtils.saveUserInfoPreference(response.body().getData());
                        //!О结束所有Activity
                        AppManager.getInstance().clear();
                        //跳转到主页面
                        readyGo(HomeActivity.class);
                    } else {//服务器业务异常返回
                        showToast(response.body().getMsg());
                    }

                } else {
                    //О请求成功，但合法性错误返回Code
                    showToast(response.message());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // A failure still dismisses the dialog first, then logs the cause and shows a
                // general network error instead of the exception text.
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                //О逻辑请求错误返回
                showToast(R.string.error_network);

            }
        });
    }

    /**
     * 获取验证码
     * 1.参数设置
     * 2.接口回调处理
     */
    private void getVerificationCode() {
        GetVerificationCodeParams para = new GetVerificationCodeParams();
        String phone = mEtPhone.getText().toString().trim();
        // Fixed type value sent with the phone for this screen's code request.
        int type = 4;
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
                        //О成功返回
                        showToast(response.body().getMsg());
                        //开始倒计时联动
                        if (!isDestroyed()) {
                            // The reply can arrive after the user has left, so the isDestroyed
                            // check keeps a timer from starting that would then update the views
                            // of a finished activity.
                            mCountDown = new IdentifyCount(MILLISINFUTURE, COUNTDOWNINTERVAL);
                            mCountDown.start();
                        }
                    } else {//服务器业务异常返回
                        showToast(response.body().getMsg());
                    }

                } else {
                    //О请求成功，但合法性错误返回Code
                    showToast(response.message());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                dismissProgressDialog();
                Logger.e(TAG_LOG, t.getMessage());
                //О逻辑请求错误返回
                showToast(R.string.error_network);

            }
        });
    }

    /**
     * 继承CountDownTimer
     * 防止计时过程中重复点击
     */

    class IdentifyCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public IdentifyCount(long millisInFuture, long countDownInterval) {
            // Passes the 60000 ms total and the 1000 ms interval straight to CountDownTimer.
            super(millisInFuture, countDownInterval);

        }


        @Override
        public void onFinish() {
            // Restores the original label and the normal background and re-enables the button, so
            // another code can be requested.
            mTvGetVerificationCode.setText(getResources().getString(R.string.text_get_verification_code));
            mTvGetVerificationCode.setBackgroundResource(R.drawable.blue_rectangle_square_stroke_normal);
            mTvGetVerificationCode.setEnabled(true);
        }


        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division turns the remaining milliseconds into whole seconds; for example,
            // 45800 ms is shown as 45 through the unit_second format. The button stays disabled
            // and keeps its pressed look on every tick.
            mTvGetVerificationCode.setText(getResources().getString(R.string.unit_second,millisUntilFinished/1000));
            mTvGetVerificationCode.setBackgroundResource(R.drawable.blue_rectangle_square_stroke_pressed);
            mTvGetVerificationCode.setEnabled(false);
        }
    }


}
