/*
 * Login screen that fills the account field with the stored user name, checks that both fields are
 * non-empty and passes the trimmed account and password to LoginPresenter. The presenter answers
 * through the ILoginView callbacks onSuccess, onError and onException, and each one dismisses the
 * progress dialog that was shown just before the request. A successful answer picks the next
 * screen from the student's active and completed-info flags, then starts the push SDK. The forget
 * and register links open their own screens, and an environment picker can switch the service
 * target and store the chosen mode.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.login.mvp.presenter.impl.LoginPresenter;
import com.belderen.client.login.mvp.view.ILoginView;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.igexin.sdk.PushManager;

/**
 * @service 登录主页面
 */

public class LoginActivity extends BaseActivity implements ILoginView {
    private int mClickCount;

    @BindView(R.id.et_account)
    EditText mEtAccount;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.tv_env)
    TextView mTvEnv;

    private LoginPresenter mLoginPresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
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
        //填充输入框的账号为上一次登录的账号
        mEtAccount.setText(UserInfoPrefs.getInstance().getUserInfo().getUserName());

        // The activity is passed as both constructor arguments, so login results come back through
        // the onSuccess, onError and onException methods below.
        mLoginPresenter = new LoginPresenter(this, this);

        // The environment label starts hidden, and only the environment picker writes its text.
        mTvEnv.setVisibility(View.GONE);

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
    protected void onResume() {
        super.onResume();
        // Refilled on every resume, not only at creation, so the field shows whatever user name is
        // stored when the user comes back to this screen.
        mEtAccount.setText(mUserInfoPrefs.getUserInfo().getUserName());
    }

    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_register, R.id.iv_launcher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // check() toasts the first empty field and returns false, so the progress dialog
                // is only shown when a request is actually sent and a callback will dismiss it.
                if (check()) {
                    showProgressDialog();
                    // The same trimmed values that check() just validated are sent.
                    mLoginPresenter.login(TAG_LOG, mEtAccount.getText().toString().trim(), mEtPassword.getText().toString().trim());
                }
                break;
            case R.id.tv_forget:
                readyGo(ForgetPasswordActivity.class);
                break;
            case R.id.tv_register:
                readyGo(RegisterActivity.class);
                break;
        }
    }

    /**
     * Account is tested before password, so when both are empty only the account hint is shown; a
     * value of spaces counts as empty because it is trimmed first.
     */
    private boolean check() {
        boolean isOk = true;

        String phone = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            isOk = false;
            showToast(R.string.hint_account);
        } else if (TextUtils.isEmpty(password)) {
            isOk = false;
            showToast(R.string.hint_password);
        }
        return isOk;
    }

    @Override
    public void onSuccess(UserInfoEntity userInfoEntity) {
        dismissProgressDialog();
        // Status 0 in the body means the login was accepted; any other status shows the server's
        // message and stays here. An active account with completed info goes to HomeActivity and
        // closes this screen. An active but incomplete account, or an inactive one, opens its own
        // screen and leaves login on the back stack.
        if (userInfoEntity.getStatus() == 0) {
            if (userInfoEntity.getData().getStudentInfo().isIsActive()) {
                if (userInfoEntity.getData().getStudentInfo().isCompletedInfo()) {
                    readyGoThenKill(HomeActivity.class);
                } else {
                    //是否开通班课
                    readyGo(WhetherClassNoActivity.class);
                }
            } else {
                //激活账号
                readyGo(ActivateAccountActivity.class);
            }
            // Runs for every accepted login, whichever screen was opened above.
            PushManager.getInstance().initialize(this.getApplicationContext());
        } else {
            showToast(userInfoEntity.getMsg());
        }
    }

    @Override
    public void onError(int status, String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    /**
     * The exception text is ignored and a fixed network error string is shown instead.
     */
    @Override
    public void onException(String msg) {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.error_network));
    }

    /**
     * 切换环境
     */
    private void showChangeEnvDialog() {
        // The picked index sets both the service target and the stored dev mode: 0 release, 1
        // pre-release, 2 develop. cancelable(false) means the dialog can only be closed by picking
        // an item.
        new MaterialDialog.Builder(this)
                .items(R.array.dialog_dev_change_env)
                .cancelable(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                BeldeRenService.setRelease();
                                ConfigPrefs.getInstance().setDevMode(0);
                                mTvEnv.setText(R.string.env_release);
                                break;
                            case 1:
                                BeldeRenService.setPreRelease();
                                ConfigPrefs.getInstance().setDevMode(1);
                                mTvEnv.setText(R.string.env_pre_release);
                                break;
                            case 2:
                                BeldeRenService.setDebug();
                                ConfigPrefs.getInstance().setDevMode(2);
                                mTvEnv.setText(R.string.env_develop);
                                break;
                        }
                    }

                }).show();
    }
}
