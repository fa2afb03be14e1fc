/*
 * Login view callbacks: user data on success, status and message on error, or a message on
 * exception.
 */
package com.belderen.client.login.mvp.view;

import com.belderen.client.login.mvp.model.UserInfoEntity;

public interface ILoginView {

    public void onSuccess(UserInfoEntity uie);

    public void onError(int status, String message);

    public void onException(String message);
}
