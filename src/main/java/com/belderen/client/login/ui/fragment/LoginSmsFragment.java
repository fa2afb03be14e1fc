/*
 * Drives the SMS login screen. The phone field is prefilled from the session and feeds a code
 * request to the SmsCodeContract presenter, whose error callback picks by error code between a
 * 60-second resend countdown, an image-code dialog, or closing the screen. The image-code dialog
 * reports back through onImageCodeConfirmed, which stores smsKey, while onAutoCodeLoaded stores
 * autoCodeKey; both keys travel with the phone and SMS code in the login call. Each presenter
 * request is preceded by showProgressDialog and each presenter result callback dismisses it, while
 * the presenter fields are filled only through the set*Presenter methods and released in
 * onDestroy.
 */
package com.belderen.client.login.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.contract.AutoCodeContract;
import com.belderen.client.login.contract.SmsCodeContract;
import com.belderen.client.login.contract.SmsLoginContract;
import com.belderen.client.login.model.entity.AutoCodeKeyEntity;
import com.belderen.client.login.presenter.AutoCodePresenterImpl;
import com.belderen.client.login.presenter.SmsCodePresenterImpl;
import com.belderen.client.login.presenter.SmsLoginPresenter;
import com.belderen.client.login.ui.activity.ActivateNewAccountActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.WebViewActivity;
import com.belderen.client.toolbox.dialog.ImageCodeDialog;
import com.belderen.client.toolbox.view.ClearEditText;

/**
 * Implements four callback contracts at once, so the three presenters and the image-code dialog
 * all report to this one instance and share its two key fields and its countdown timer.
 */
public class LoginSmsFragment extends BaseFragment implements AutoCodeContract.AutoCodeView, SmsLoginContract.View,
        SmsCodeContract.SmsCodeView, ImageCodeDialog.ImageCodeInputListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;


    /**
     * Assigned only in setLoginPresenter and null until then, which is why onDestroy checks it.
     */
    private SmsLoginContract.Presenter loginPresenter;
    /**
     * Holds the AutoCodeContract presenter set in setAutoCodePresenter; it is used only to load an
     * image-code key.
     */
    private AutoCodeContract.AutoCodePresenter smsPresenter;
    /**
     * Holds the SmsCodeContract presenter set in setSmsCodePresenter; it sends the SMS code
     * request.
     */
    private SmsCodeContract.SmsCodePresenter autoCodePresenter;

    /**
     * Only the timer from the latest startCountDown call is kept here.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set only by onImageCodeConfirmed, so it stays null until the image-code dialog has been
     * confirmed; it is sent with login as it stands.
     */
    private String smsKey;
    /**
     * Cached from the latest image-code load so onSmsCodeError can reopen the dialog without
     * fetching again; it is also sent with login.
     */
    private String autoCodeKey;

    public static LoginSmsFragment newInstance() {
        return new LoginSmsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructed presenters are not kept, so the fields depend on the set*Presenter
        // methods being called.
        new SmsLoginPresenter(this);
        new AutoCodePresenterImpl(this);
        new SmsCodePresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each check covers a presenter whose setter never ran.
        if (smsPresenter != null) {
            smsPresenter.unsubscribe();
        }
        if (loginPresenter != null) {
            loginPresenter.unsubscribe();
        }
        if (autoCodePresenter != null) {
            autoCodePresenter.unsubscribe();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        mToolbar.setTitle(R.string.title_login_sms);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mTvProtocol.setText(buildProtocolText());
        // A transparent highlight keeps a colored block from flashing behind the link when it is
        // tapped; LinkMovementMethod is what routes touches to the ClickableSpan at all.
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Prefills the phone from the stored session user so a returning user only needs the code.
        mEtPhone.setText(SessionManager.getInstance().getUserInfo().getPhone());
        mEtPhone.setFocusable(true);
        mEtPhone.setFocusableInTouchMode(true);
        mEtPhone.requestFocus();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @OnClick({R.id.btn_login_register, R.id.tv_get_sms_code, R.id.tv_activate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_register:
                if (checkLoginInput()) {
                    String phone = mEtPhone.getText().toString().trim();
                    String smsCode = mEtSmsCode.getText().toString().trim();
                    showProgressDialog();
                    // smsKey and autoCodeKey go along as they are, so either is still null if the
                    // image-code step never ran.
                    loginPresenter.login(phone, smsCode, smsKey,autoCodeKey);
                }
                break;
            case R.id.tv_get_sms_code:
                if (checkPhoneInput()) {
                    String phone = mEtPhone.getText().toString().trim();
                    showProgressDialog();
                    // The first request passes null for both extra parameters; the SmsCodeContract
                    // callbacks below handle the result.
                    autoCodePresenter.sendSmsCode(phone,null,null);
                }
                break;
            case R.id.tv_activate:
                // The countdown keeps running while away, so the button is right on return;
                // onDestroyView cancels it.
                launchActivity(ActivateNewAccountActivity.class);
                break;
        }
    }

    private void showImageCodeDialog(String codeKey) {
        // Passes the key, the current trimmed phone, a fixed 1 and this fragment as listener, so
        // confirmation comes back to onImageCodeConfirmed.
        ImageCodeDialog.newInstance(codeKey, mEtPhone.getText().toString().trim(), 1,
                this).show(getHostFragmentManager(), "imageCode");
    }

    /**
     * Checks the phone before the code and shows only the first missing hint; with both blank,
     * only the phone hint appears.
     */
    private boolean checkLoginInput() {
        boolean isChecked = false;
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_phone);
        } else if (TextUtils.isEmpty(smsCode)) {
            showToast(R.string.hint_sms_code);
        } else {
            isChecked = true;
        }
        return isChecked;
    }

    /**
     * True only when the trimmed phone is non-empty.
     */
    private boolean checkPhoneInput() {
        boolean isChecked = false;
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_phone);
        } else {
            isChecked = true;
        }
        return isChecked;
    }

    @Override
    public void onLoginSuccess(String uid) {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        // Forwards this fragment's mTag under the key login.
        bundle.putString("login", mTag);
        launchActivity(HomeActivity.class, bundle);
        // Runs after the launch request, so the tracked activities are finished only once the home
        // screen has been started.
        AppManager.getInstance().finishAllActivities();
    }

    @Override
    public void onErrorWithCode(int errorCode, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onError(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onImageCodeConfirmed(String smsKey) {
        // Confirmation counts as a successful send: the key is kept for login and the resend
        // countdown starts.
        this.smsKey = smsKey;
        startCountDown();
    }

    private void startCountDown() {
        // getString needs an attached host, so the toast is skipped when detached, but the timer
        // is started either way.
        if (isAdded()) {
            showToast(getString(R.string.tips_sms_send_success, mEtPhone.getText().toString().trim()));
        }
        // Sixty seconds in total with one-second ticks, so the label counts down once a second
        // until onFinish re-enables it.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onAutoCodeLoaded(AutoCodeKeyEntity autoCodeKeyEntity) {
        dismissProgressDialog();
        // The key is cached even when the dialog cannot be shown, so a later error of 3 or more
        // reuses it without another load.
        autoCodeKey = autoCodeKeyEntity.getData().getCodeKey();
        // show commits a fragment transaction, which throws after state has been saved, so the
        // dialog only opens while resumed.
        if (isAdded() && isResumed()) {
            showImageCodeDialog(autoCodeKey);
        }


    }

    @Override
    public void onRequestError(int errCode, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setLoginPresenter(SmsLoginContract.Presenter presenter) {
        loginPresenter = presenter;
    }

    @Override
    public void setAutoCodePresenter(AutoCodeContract.AutoCodePresenter presenter) {
        smsPresenter = presenter;
    }

    @Override
    public void onSmsCodeError(int errCode, String msg) {
        dismissProgressDialog();
        // The code is graded: above 10 closes the screen, 3 to 10 requires an image code, and
        // lower values show the sent toast and start the countdown. For example, 11 closes the
        // screen, 10 and 3 ask for the image, and 2 counts down.
        if (errCode > 10) {
            showToast(R.string.text_sms_over_count_tips);
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (errCode >= 3) {
            //次数达到3次及以上时弹出图片验证码输入框
            if (!TextUtils.isEmpty(autoCodeKey)) {
                showImageCodeDialog(autoCodeKey);
            } else {
                // With no cached key the dialog must wait for loadAutoCodeKey, so progress is
                // shown again until an AutoCode callback dismisses it.
                showProgressDialog();
                smsPresenter.loadAutoCodeKey();
            }
        } else {
            startCountDown();
        }
    }

    @Override
    public void onAutoCodeError(int errCode, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void onSmsNetworkError() {
        dismissProgressDialog();
        if (isAdded()) {
            showToast(R.string.error_network);
        }
    }

    @Override
    public void setSmsCodePresenter(SmsCodeContract.SmsCodePresenter presenter) {
        autoCodePresenter = presenter;
    }

    /**
     * An inner class, so its callbacks can reach the fragment's views and isAdded. Each callback
     * checks isAdded because a tick can arrive after detach, when getResources would throw.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (isAdded()) {
                mTvGetSmsCode.setText(getResources().getString(R.string.text_get_sms_code));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
                mTvGetSmsCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Integer division gives whole seconds, so 59,999 ms left shows 59; the view stays
                // disabled while ticking so no second request can be sent.
                mTvGetSmsCode.setText(getResources().getString(R.string.unit_second, millisUntilFinished / 1000));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(mContext,R.color.blue_light));
                mTvGetSmsCode.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    private SpannableString buildProtocolText() {
        View.OnClickListener removeRemindListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.text_protocol_title));
                bundle.putString("url", "http://app.vendor.example/agreement.html");
                launchActivity(WebViewActivity.class, bundle);
            }
        };


        SpannableString text = new SpannableString(getString(R.string.text_protocol));
        int length = text.length();
        // Only index 7 to the end is clickable, so the string must be at least 7 characters long
        // or setSpan throws. A 20-character string links indices 7 to 19, and EXCLUSIVE_EXCLUSIVE
        // keeps the span from growing over text inserted at its edges.
        text.setSpan(new ClickableLinkSpan(removeRemindListener), 7, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Adapts a plain click listener to a ClickableSpan and restyles the link text.
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Super first applies the default link color and underline; these two lines then
            // override both.
            ds.setColor(Color.parseColor("#4bb5ff"));
            ds.setUnderlineText(false);
        }
    }
}
