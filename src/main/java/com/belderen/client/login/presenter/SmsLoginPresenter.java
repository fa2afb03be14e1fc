/*
 * Logs in by password or by SMS code, then fetches the user's info in a second request and stores
 * it before telling the view. The steps chain: onLoggedIn saves the access and refresh tokens in
 * Prefs and starts fetchUserInfo, and onUserInfo saves the profile and the student sub-account
 * before calling onLoginSuccess. Both steps share disposables and onFailed, so detach stops
 * whichever step is pending. Each failure path reports through two view methods with the same
 * arguments.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.SmsLoginContract;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.LoginParams;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.component.commonsdk.base.LoginEntity;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录：成功后保存令牌，再取学生信息保存为当前用户
 */
public class SmsLoginPresenter implements SmsLoginContract.Presenter {

    private SmsLoginContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SmsLoginPresenter(SmsLoginContract.View view) {
        this.view = view;
        view.setPresenter(this);
        view.setLoginPresenter(this);
    }

    @Override
    public void login(String phone, String password) {
        LoginParams params = new LoginParams();
        params.setLoginAccount(phone);
        params.setLoginPassword(password);
        // Password login sends only account and password; phone is also passed on so it can be
        // saved as the user name after success.
        login(params, phone);
    }

    @Override
    public void login(String phone, String smsCode, String smsKey, String autoCodeKey) {
        LoginParams params = new LoginParams();
        params.setLoginAccount(phone);
        params.setSmsCode(smsCode);
        params.setSmsKey(smsKey);
        // autoCodeKey is sent as imgAuthCodeKey; no password is set for this login form.
        params.setImgAuthCodeKey(autoCodeKey);
        login(params, phone);
    }

    private void login(LoginParams params, String phone) {
        UserSystemAPI api = ApiUrls.createService(UserSystemAPI.class);
        disposables.add(api.login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> onLoggedIn(entity, phone), this::onFailed));
    }

    private void onLoggedIn(LoginEntity entity, String phone) {
        if (view == null) {
            return;
        }
        // A rejected login stops here, before any token is written.
        if (!entity.isSuccess()) {
            view.onLoginFailure(entity.getStatus(), entity.getMsg());
            view.onErrorWithCode(entity.getStatus(), entity.getMsg());
            return;
        }
        final String accessToken = entity.getData().getAccessToken();
        // Tokens are written before the info request, so if that request then fails they stay
        // saved while the view is told the login failed.
        Prefs.putString("accessToken", accessToken);
        Prefs.putString("refreshToken", entity.getData().getRefreshToken());
        disposables.add(ApiUrls.createService(UserSystemAPI.class).fetchUserInfo(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> onUserInfo(info, accessToken, phone), this::onFailed));
    }

    private void onUserInfo(UserInfoEntity info, String accessToken, String phone) {
        if (view == null) {
            return;
        }
        // A successful reply with null data is treated as a failure too, since the rest of this
        // method reads info.getData().
        if (!info.isSuccess() || info.getData() == null) {
            view.onLoginFailure(info.getStatus(), info.getMsg());
            view.onErrorWithCode(info.getStatus(), info.getMsg());
            return;
        }
        // The user name saved is the phone the user typed, not a value from the server.
        UserInfoPrefs.getInstance().getUserInfo().setUserName(phone);   // the login account
        CommonUtils.saveUserInfoPreference(info.getData());
        // The live courses enter their rooms as this sub-account (the student's name and id)
        UserInfoEntity.DataEntity.StudentInfoEntity student = info.getData().getStudentInfo();
        // Without student info the two sub-account keys keep whatever values they already held.
        if (student != null) {
            Prefs.putString("subAccountName", student.getRealName());
            Prefs.putLong("subAccountId", student.getUserId());
        }
        view.onLoginSuccess(accessToken);
    }

    private void onFailed(Throwable throwable) {
        if (view == null) {
            return;
        }
        // An IOException, such as a timeout or lost connection, maps to the network-error string;
        // any other throwable maps to the generic operation-failed string.
        String msg = BelderenApp.getInstance().getString(throwable instanceof IOException
                ? R.string.error_network : R.string.common_operate_fail);
        view.onLoginError(msg);
        view.onError(msg);
    }

    @Override
    public void detach() {
        // Clears both steps' subscriptions before nulling the view.
        unsubscribe();
        view = null;
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
