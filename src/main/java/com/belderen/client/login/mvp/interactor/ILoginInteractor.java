package com.belderen.client.login.mvp.interactor;

import com.belderen.client.login.mvp.model.UserInfoEntity;

/**
 * login returns nothing, so an implementation reports its result later through a listener.
 */
public interface ILoginInteractor {

    /**
     * 登录功能
     *
     * @param logTag  Log标志位
     * @param phone   登录账户名
     * @param passwd  登录密码
     */
    public void login(String logTag, String phone, String passwd);

    /**
     * 保存登录信息
     *
     * @param userInfoEntity individual information
     */
    public void saveUserInfo(UserInfoEntity userInfoEntity);

}
