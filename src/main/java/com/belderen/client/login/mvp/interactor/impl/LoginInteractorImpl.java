/*
 * Performs login over the REST API and reports the outcome to a CommonListener. login packs the
 * account and password into LoginParams and queues an asynchronous Retrofit call. On an HTTP
 * success it stores the phone in Prefs, sets it on the UserInfo instance, saves the response data
 * through saveUserInfo and then calls onSuccess. An HTTP error goes to onError with the code and
 * message, and a transport failure goes to onException. The listener given to the constructor
 * receives each of these results.
 */
package com.belderen.client.login.mvp.interactor.impl;

import com.belderen.client.library.logger.Logger;
import com.belderen.client.listener.CommonListener;
import com.belderen.client.login.mvp.interactor.ILoginInteractor;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.LoginParams;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.toolbox.utils.Const;
import com.pixplicity.easyprefs.library.Prefs;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 登录界面 Interactor
 */
public class LoginInteractorImpl implements ILoginInteractor {


    private CommonListener<UserInfoEntity> mListener = null;

    public LoginInteractorImpl(CommonListener<UserInfoEntity> listener) {
        mListener = listener;
    }


    /**
     * @param logTag 后台交互传LOG标识
     * @param phone  输入的登录用户名
     * @param passwd 输入的登录密码
     */
    @Override
    public void login(final String logTag, final String phone, final String passwd) {

        LoginParams para = new LoginParams();
        para.setLoginAccount(phone);
        para.setLoginPassword(passwd);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        Call<UserInfoEntity> call = api.login(para);
        call.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Response<UserInfoEntity> response, Retrofit retrofit) {
                // isSuccess reflects only the HTTP status range, so a non-2xx reply such as 401
                // goes to onError with that code and the server's reason phrase.
                if (response.isSuccess()) {
                    //存储账户信息
                    Prefs.putString(Const.USER_NAME, phone);
                    // The phone is written to Prefs under USER_NAME and set on the UserInfo
                    // instance before the data is saved and the listener is told, so both are in
                    // place when onSuccess runs.
                    UserInfo userInfo = UserInfoPrefs.getInstance().getUserInfo();
                    userInfo.setUserName(phone);//登录账户
                    //装载用户信息
                    saveUserInfo(response.body());
                    //О成功返回
                    mListener.onSuccess(response.body());
                } else {
                    //О请求成功，但合法性错误返回Code
                    mListener.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport or conversion failures are logged under the caller's tag, and the
                // listener gets only the fixed text "fail" rather than the exception message.
                Logger.e(logTag, t.getMessage());
                //О逻辑请求错误返回
                mListener.onException("fail");
            }
        });
    }

    /**
     * 保存登录信息
     *
     * @param userInfoEntity individual information
     */
    @Override
    public void saveUserInfo(UserInfoEntity userInfoEntity) {
        // Hands only getData() of the entity to CommonUtils for storing in preferences.
        CommonUtils.saveUserInfoPreference(userInfoEntity.getData());
    }

}
