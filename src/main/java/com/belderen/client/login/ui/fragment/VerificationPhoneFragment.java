/*
 * Final step of a phone-based password reset: it receives the school id, account, name, phone, SMS
 * code and image-code values in its argument bundle, asks for a new password twice, checks it
 * locally and passes everything to the presenter in one resetPassword call. onCreate builds a
 * presenter with this view and keeps no reference to it, so the presenter field is filled only
 * when setPresenter is called. A progress dialog is shown before the request, and each of
 * onSuccess, onError and onNetworkError dismisses it. On success all activities are finished and
 * the password login screen is opened.
 */
package com.belderen.client.login.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.login.contract.PhoneVerificationContract;
import com.belderen.client.login.presenter.PhoneVerificationPresenter;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;

public class VerificationPhoneFragment extends BaseFragment implements PhoneVerificationContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;

    //手机号
    private String phone;

    //短信验证码
    private String smsCode;

    //图形验证码
    private String imgAuthCode;
    //图形验证码MD5值
    private String imageCodeMd5;
    /**
     * Written only by setPresenter; onClick relies on it being set, while onDestroy also handles
     * null.
     */
    private PhoneVerificationContract.Presenter presenter;

    private long schoolId;
    private String userAccount;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_phone;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Keys must match those written in newInstance; the "name" key is read into userName, and
        // any absent string key gives null.
        schoolId = getArguments().getLong("schoolId");
        userAccount = getArguments().getString("userAccount");
        userName = getArguments().getString("name");
        phone = getArguments().getString("phone");
        smsCode = getArguments().getString("smsCode");
        imgAuthCode = getArguments().getString("imgAuthCode");
        imageCodeMd5 = getArguments().getString("imageCodeMd5");

        // The title goes on the toolbar before it becomes the action bar, and the cast below
        // requires the host to be an AppCompatActivity.
        mToolbar.setTitle(R.string.title_verification_phone);

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建Presenter
        new PhoneVerificationPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Lets the presenter unsubscribe when the fragment is destroyed; skipped if
            // setPresenter was never called.
            presenter.unsubscribe();
        }
    }

    /**
     * 新建Fragment，并传递参数
     */
    public static VerificationPhoneFragment newInstance(long schoolId,
                                                        String userAccount,
                                                        String name,
                                                        String phone,
                                                        String smsCode,
                                                        String imageCodeMd5,
                                                        String imgAuthCode) {

        VerificationPhoneFragment fragment = new VerificationPhoneFragment();

        // imageCodeMd5 comes before imgAuthCode in the parameter list, so callers must pass these
        // two in that order; both are plain strings and a swap would not be caught.
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId", schoolId);
        bundle.putString("userAccount", userAccount);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("smsCode", smsCode);
        bundle.putString("imageCodeMd5", imageCodeMd5);
        bundle.putString("imgAuthCode", imgAuthCode);

        fragment.setArguments(bundle);

        return fragment;
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            if (checkPasswordInput()) {

                // Read and trimmed the same way as in checkPasswordInput, so the value sent is the
                // one that passed the checks.
                String newPassword = mEtPassword.getText().toString().trim();
                showProgressDialog();
                presenter.resetPassword(schoolId,userAccount,userName,imgAuthCode,imageCodeMd5, phone, newPassword, smsCode);
            }
        }
    }

    /**
     * Returns true only when the trimmed new password is non-empty, 6 to 26 characters long
     * inclusive, and equal to the trimmed confirmation; it stops at the first failing rule with
     * one toast. Example: "abc12" has 5 characters and fails the length check, while "  abcdef  "
     * trims to 6 and passes if the confirmation trims to "abcdef".
     */
    private boolean checkPasswordInput() {
        boolean checkPassed = false;
        String newPassword = mEtPassword.getText().toString().trim();
        String confirmPassword = mEtPasswordAgain.getText().toString().trim();

        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.hint_new_password);
            return false;
        }

        if (newPassword.length() < 6 || newPassword.length() > 26) {
            showToast(R.string.error_password_length);
            return false;
        }

        if (!newPassword.equals(confirmPassword)) {
            showToast(R.string.error_password_diff);
            // checkPassed is still false here, so this branch returns false like the others.
            return checkPassed;
        }

        return true;
    }

    @Override
    public void onSuccess(String message) {
        dismissProgressDialog();
        showMessage(message);

        // Finishes every activity AppManager tracks before opening the password login screen.
        AppManager.getInstance().finishAllActivities();
        readyGo(LoginPasswordActivity.class);
    }

    @Override
    public void onError(int code, String errorMsg) {
        dismissProgressDialog();
        showMessage(errorMsg);
    }

    @Override
    public void onNetworkError() {
        dismissProgressDialog();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(PhoneVerificationContract.Presenter presenter) {
        // The only place the presenter field is assigned.
        this.presenter = presenter;
    }
}
