/*
 * Changes the signed-in user's password. Tapping OK runs checkStatus, which validates the three
 * fields and toasts the first problem it finds. Only when the fields are valid does it show a
 * progress dialog and call modifyPassword, which sends the old and new passwords. On status 0 it
 * clears the session, clears the managed activities and opens the password login screen. Any other
 * outcome only shows a toast, and both callbacks dismiss the dialog first.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ModifyPasswordParams;
import com.belderen.client.toolbox.prefs.UserInfo;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Function : 修改密码页面
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_current_password)
    EditText mEtCurrentPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void eventOnMainThread(EventCenter event) {

    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view; progress during the request is shown with a dialog instead.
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
        // This screen handles no events, so it does not register with the event bus.
        return false;
    }

    /**
     * Only btn_ok is bound, so the default branch of the switch is never taken.
     */
    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The dialog is opened only after validation passes, so invalid input never leaves
                // a dialog on screen.
                if (checkStatus()) {
                    showProgressDialog();
                    modifyPassword();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 输入检测
     */
    private boolean checkStatus() {
        // The checks run in order and only the first failure is reported. For example, an empty
        // current password together with mismatched new passwords shows only error_password_none.
        boolean isok = true;
        String currentPassword = mEtCurrentPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String newPasswordAgain = mEtNewPasswordAgain.getText().toString().trim();

        if (TextUtils.isEmpty(currentPassword)) {
            showToast(R.string.error_password_none);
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
        }
        return isok;
    }

    private void modifyPassword() {
        ModifyPasswordParams para = new ModifyPasswordParams();
        // Reread and trimmed exactly as in checkStatus, so the values sent are the ones that were
        // validated. The repeat field is not sent.
        String currentPassword = mEtCurrentPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();

        para.setOldPassword(currentPassword);
        para.setNewPassword(newPassword);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<BaseEntity> call = api.modifyPassword(para);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response, Retrofit retrofitInstance) {

                // Dismissed before branching, so the dialog closes on every response path.
                dismissProgressDialog();
                if (response.isSuccess()) {
                    if (response.body().getStatus() == 0) {
                        // On success the server message is shown, then the session is cleared
                        // before the activities are closed and the login screen is opened.
                        showToast(response.body().getMsg());
                        // 登出-------------------------------------------------------
                        // 清空 UserInfo 及其 Prefs 数据
                        SessionManager.getInstance().clear();
                        // 清理 Activity
                        AppManager.getInstance().clear();
                        // 退到登陆界面
                        readyGo(LoginPasswordActivity.class);
                    } else {
                        showToast(response.body().getMsg());
                    }
                } else {
                    // For a non-2xx response, the toast shows the HTTP reason phrase rather than a
                    // server message.
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                //失败
                dismissProgressDialog();
                // Logs the cause but shows the user only the generic network error.
                Logger.e(TAG_LOG, t.getMessage());
                showToast(R.string.error_network);
            }
        });
    }
}
