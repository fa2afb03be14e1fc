/*
 * Runs the screen that activates a new account from a school, student number, real name, phone and
 * SMS code. The school arrives through event-bus events after the search screen opens. Asking for
 * a code validates the form and hands the phone to the SmsCodePresenter, and its limit callback
 * chooses between a 60-second countdown, an image-code dialog or a refusal toast. Activation posts
 * the form through Retrofit, and the Boolean data in a successful reply decides between submitting
 * activation through the phone-verification presenter and opening the phone verification screen.
 * The image-code key and the typed image code live in fields and travel with the activation
 * request and its follow-up.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiException;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.rest.RestErrorHandler;
import com.belderen.client.login.contract.AutoCodeContract;
import com.belderen.client.login.contract.PhoneVerificationContract;
import com.belderen.client.login.contract.SmsCodeContract;
import com.belderen.client.login.presenter.AutoCodePresenterImpl;
import com.belderen.client.login.presenter.PhoneVerificationPresenter;
import com.belderen.client.login.presenter.SmsCodePresenterImpl;
import com.belderen.client.login.model.entity.AutoCodeKeyEntity;
import com.belderen.client.login.model.entity.SchoolInfoEntity;
import com.belderen.client.login.mvp.model.SchoolListEntity;
import com.belderen.client.toolbox.utils.Const;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.ActivateNewAccountParams;
import com.belderen.client.toolbox.dialog.ImageCodeDialog;

import retrofit2.Call;
import retrofit2.Response;

public class ActivateNewAccountActivity extends BaseActivity implements AutoCodeContract.AutoCodeView, SmsCodeContract.SmsCodeView, PhoneVerificationContract.View, ImageCodeDialog.ImageCodeInputListener {

    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.et_student_no)
    EditText mEtStudentNo;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_sms_code)
    TextView mTvGetSmsCode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    /**
     * Started once a send is allowed or an image code is confirmed; it is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String source;
    /**
     * A value of -1 means no school has been chosen yet, and both validators reject it.
     */
    private long schoolId = -1L;
    /**
     * Kept so that onDestroy can cancel an activation request that is still in flight.
     */
    private Call<BaseEntity> activateCall;
    private AutoCodeContract.AutoCodePresenter autoCodeKeyPresenter;

    private PhoneVerificationContract.Presenter smsCodePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activate_new_account;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle bundle) {
        source = bundle.getString("source");
    }

    @Override
    protected void onEventReceived(EventCenter event) {
        // Both branches take a school from the event, each in a different entity type, and replace
        // schoolId and the shown name; any other code is ignored.
        if (event.getCode() == 266) {
            SchoolInfoEntity entity = (SchoolInfoEntity) event.getData();
            schoolId = entity.getSchoolId();
            String schoolName = entity.getSchoolName();
            mTvSchool.setText(schoolName);
        } else if (event.getCode() == Const.EVENT_SEARCH_SCHOOL) {
            // the school picked on the search screen this page opens
            SchoolListEntity.DataEntity.ResultEntity school = (SchoolListEntity.DataEntity.ResultEntity) event.getData();
            schoolId = school.getSchoolId();
            mTvSchool.setText(school.getName());
        }
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void initPresenters() {
        // The created presenters are not kept here; the presenter fields are filled only when each
        // one calls back through the matching setPresenter.
        new PhoneVerificationPresenter(this);
        new AutoCodePresenterImpl(this);
        new SmsCodePresenterImpl(this);
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The timer and the pending call are cancelled first so that their callbacks stop touching
        // this activity once it is gone; the presenters are detached before super.onDestroy runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (activateCall != null) {
            activateCall.cancel();
            activateCall = null;
        }
        if (autoCodeKeyPresenter != null) {
            autoCodeKeyPresenter.detach();
        }
        if (smsCodePresenter != null) {
            smsCodePresenter.detach();
        }
        if (activatePresenter != null) {
            activatePresenter.detach();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_school, R.id.tv_get_sms_code, R.id.btn_activate})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens school search with type 1, and the chosen school comes back as an event
            // handled in onEventReceived.
            case R.id.tv_school:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SearchSchoolActivity.class, bundle);
                break;
            case R.id.tv_get_sms_code:
                // Sending a code needs the same fields as activation, except the SMS code itself.
                if (validateSmsForm()) {
                    String smsPreference = mEtPhone.getText().toString().trim();
                    // The loading indicator is raised here, and each result callback of this
                    // activity hides it again.
                    showLoading();
                    activatePresenter.sendSmsCode(smsPreference, null, null);
                }
                break;
            case R.id.btn_activate:
                if (validateActivateForm()) {
                    showLoading();
                    activateAccount();
                }
                break;
            default:
                break;
        }
    }

    private void showImageCodeDialog(String codeKey) {
        // Passes the key and the trimmed phone to a new dialog and shows it under the tag
        // imageCode.
        ImageCodeDialog dialog = ImageCodeDialog.newInstance(codeKey, mEtPhone.getText().toString().trim(), 4, null);
        dialog.show(getSupportFragmentManager(), "imageCode");
    }

    /**
     * The checks run in order and stop at the first failure, whose toast is the only one shown;
     * for example, a seven-character student number fails here even if the name is also empty.
     */
    private boolean validateActivateForm() {
        boolean formValid = false;
        String studentNo = mEtStudentNo.getText().toString().trim();
        String realName = mEtRealName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSmsCode.getText().toString().trim();

        if (schoolId == -1L) {
            showToast(R.string.error_choose_school);
        } else if (TextUtils.isEmpty(studentNo) || studentNo.length() < 8) {
            showToast(R.string.error_student_no_length);
        } else if (TextUtils.isEmpty(realName)) {
            showToast(R.string.error_real_name);
        } else if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_phone);
        } else if (TextUtils.isEmpty(smsCode)) {
            showToast(R.string.hint_sms_code);
        } else {
            formValid = true;
        }
        return formValid;
    }

    /**
     * Runs the same checks as validateActivateForm minus the SMS code, so a code can be requested
     * before one is typed.
     */
    private boolean validateSmsForm() {
        boolean formValid = false;
        String studentNo = mEtStudentNo.getText().toString().trim();
        String realName = mEtRealName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();

        if (schoolId == -1L) {
            showToast(R.string.error_choose_school);
        } else if (TextUtils.isEmpty(studentNo) || studentNo.length() < 8) {
            showToast(R.string.error_student_no_length);
        } else if (TextUtils.isEmpty(realName)) {
            showToast(R.string.error_real_name);
        } else if (TextUtils.isEmpty(phone)) {
            showToast(R.string.hint_phone);
        } else {
            formValid = true;
        }
        return formValid;
    }

    /**
     * The fields are read again instead of reusing the validated values, and imgAuthCode and
     * imageCodeMd5 stay null unless the image-code step ran earlier.
     */
    private void activateAccount() {
        ActivateNewAccountParams activateNewAccountParams = new ActivateNewAccountParams();
        activateNewAccountParams.setSchoolId(schoolId);
        String userAccount = mEtStudentNo.getText().toString().trim();
        String name = mEtRealName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String smsCode = mEtSmsCode.getText().toString().trim();
        activateNewAccountParams.setUserAccount(userAccount);
        activateNewAccountParams.setName(name);
        activateNewAccountParams.setPhone(phone);
        activateNewAccountParams.setSmsCode(smsCode);
        activateNewAccountParams.setImgAuthCode(imgAuthCode);
        activateNewAccountParams.setImgAuthCodeFileKey(imageCodeMd5);
        activateCall = ApiUrls.createService(UserSystemAPI.class).activateNewAccount(activateNewAccountParams);
        activateCall.enqueue(new retrofit2.Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Loading is hidden first so that every branch below leaves the screen usable.
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().isSuccess()) {
                        try {
                            // The reply's data is read as a Boolean. True submits activation
                            // straight through the phone-verification presenter, while false hands
                            // every form value and the image-code pair to the phone verification
                            // screen.
                            if ((Boolean) response.body().getData()) {
                                smsCodePresenter.submitActivation(schoolId, userAccount, name, imgAuthCode, imageCodeMd5, phone, null, smsCode);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong("schoolId", schoolId);
                                bundle.putString("userAccount", userAccount);
                                bundle.putString("name", name);
                                bundle.putString("phone", phone);
                                bundle.putString("smsCode", smsCode);
                                bundle.putString("imageCodeMd5", imageCodeMd5);
                                bundle.putString("imgAuthCode", imgAuthCode);
                                openActivity(VerificationPhoneActivity.class, bundle);
                            }
                        } catch (ClassCastException e) {
                        }
                    } else {
                        // A successful HTTP reply with a failed or missing body shows the server's
                        // message, or a generic failure text when there is no body.
                        showToast(response.body() == null ? getString(R.string.common_operate_fail) : response.body().getMsg());
                    }
                } else {
                    // Non-2xx replies show the HTTP status message.
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                hideLoading();
                // Transport or conversion failures are turned into an ApiException, and its
                // message field is shown.
                ApiException apiException = RestErrorHandler.toApiException(t);
                showToast(apiException.message);
            }
        });
    }

    @Override
    public void onAutoCodeSuccess(AutoCodeKeyEntity entity) {
        hideLoading();
        // The key is kept so that a later limit reply can reopen the dialog without fetching
        // again.
        imageCodeMd5 = entity.getData().getCodeKey();
        showImageCodeDialog(imageCodeMd5);
    }

    @Override
    public void onAutoCodeError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onNetworkError() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(AutoCodeContract.AutoCodePresenter presenter) {
        this.autoCodeKeyPresenter = presenter;
    }

    @Override
    public void onActivateSuccess(String msg) {
        hideLoading();
        showToast(msg);
        // AppManager is asked to finish its activities before the password login screen opens.
        AppManager.getInstance().finishAllActivities();
        openActivity(LoginPasswordActivity.class);
    }

    @Override
    public void onSmsError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onSmsNetworkError() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(PhoneVerificationContract.Presenter presenter) {
        this.smsCodePresenter = presenter;
    }

    @Override
    public void onImageCodeConfirmed(String imageCode) {
        // The typed image code is stored for activation and the countdown starts; no new send
        // request is made here.
        imgAuthCode = imageCode;
        startSmsCountDown();
    }

    /**
     * The null check covers views that are no longer bound, and the toast names the phone the code
     * was sent to.
     */
    private void startSmsCountDown() {
        if (mEtPhone != null) {
            showToast(getString(R.string.tips_sms_send_success, mEtPhone.getText().toString().trim()));
        }
        // Runs for 60 seconds with one tick per second.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onSmsLimitReached(int reachTimes, String msg) {
        hideLoading();
        // reachTimes picks the case: 2 starts the countdown, 3 to 10 require an image code, and 11
        // or more shows the over-limit toast.
        if (reachTimes > 10) {
            showToast(R.string.text_activate_sms_over_count_tips);
        } else if (reachTimes >= 3) {
            // from the third send on, an image code is required
            if (!TextUtils.isEmpty(imageCodeMd5)) {
                // Reuses the key from an earlier fetch.
                showImageCodeDialog(imageCodeMd5);
            } else {
                // With no key yet, loading stays up until onAutoCodeSuccess shows the dialog or
                // onAutoCodeError hides it.
                showLoading();
                autoCodeKeyPresenter.getAutoCodeKey();
            }
        } else {
            // Below three, the countdown starts at once.
            startSmsCountDown();
        }
    }

    @Override
    public void onImageCodeError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onSendSmsNetworkError() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(SmsCodeContract.SmsCodePresenter presenter) {
        // The SmsCodePresenter is stored as activatePresenter and is the one that sends codes,
        // while the phone-verification presenter goes to smsCodePresenter and submits activation.
        this.activatePresenter = presenter;
    }

    /**
     * An inner class, so its callbacks can reach the activity's views; each null check covers
     * views that are already unbound.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish the button returns to its label, its blue colour and its enabled state.
            if (mTvGetSmsCode != null) {
                mTvGetSmsCode.setText(getResources().getString(R.string.text_get_sms_code));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(context, R.color.blue));
                mTvGetSmsCode.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvGetSmsCode != null) {
                // Shows the whole seconds left (for example, 45900 ms gives 45), and the button
                // stays disabled meanwhile.
                mTvGetSmsCode.setText(getResources().getString(R.string.unit_second, millisUntilFinished / 1000));
                mTvGetSmsCode.setTextColor(ContextCompat.getColor(context, R.color.blue_light));
                mTvGetSmsCode.setEnabled(false);
            }
        }
    }

    /**
     * The image code the user typed and the key it belongs to, both sent with activation; each
     * stays null until that step runs.
     */
    private String imgAuthCode;
    private String imageCodeMd5;
    private SmsCodeContract.SmsCodePresenter activatePresenter;
}
