/*
 * Connects the login view to LoginInteractorImpl. login forwards the user's inputs to the
 * interactor. The presenter is itself the interactor's listener and passes onSuccess, onError and
 * onException straight on to the view. The view must be given to the constructor, since every
 * callback relays to it.
 */
package com.belderen.client.login.mvp.presenter.impl;

import android.content.Context;

import com.belderen.client.listener.CommonListener;
import com.belderen.client.login.mvp.interactor.ILoginInteractor;
import com.belderen.client.login.mvp.interactor.impl.LoginInteractorImpl;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.login.mvp.view.ILoginView;

/**
 * 登录界面 LoginPresenter
 */
public class LoginPresenter implements CommonListener<UserInfoEntity> {
    private Context mContext = null;
    private ILoginView mLoginView;
    private ILoginInteractor mLoginInteractor;


    public LoginPresenter(Context context, ILoginView view) {
        // Only the view is checked for null; the context is stored as given, even if it is null.
        if (null == view) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        //初始化Interactor，登录信息处理
        mContext = context;
        mLoginView = view;
        // Passing this registers the presenter as the interactor's listener, so results come back
        // through the three callbacks below.
        mLoginInteractor = new LoginInteractorImpl(this);

    }


    /**
     * Returns as soon as the request is queued; the result arrives later through one of the
     * callbacks below.
     */
    public void login(String logTag, String phone, String passwd) {
        mLoginInteractor.login(logTag, phone, passwd);
    }

    /**
     * Callbacks for CommonListener<UserInfoEntity>
     */
    @Override
    public void onSuccess(UserInfoEntity data) {
        mLoginView.onSuccess(data);
    }

    @Override
    public void onError(int status, String message) {
        mLoginView.onError(status, message);
    }

    @Override
    public void onException(String message) {
        mLoginView.onException(message);
    }
}
