/*
 * Login request fields covering both password login and SMS login, plus two strings related to the
 * image verification code. Any field the caller does not set stays null, so one object serves
 * either login mode.
 */
package com.belderen.client.rest.params;

/**
 * 登录参数：手机号加密码，或手机号加短信验证码
 */
public class LoginParams extends BaseParams {

    private String loginAccount;
    private String loginPassword;
    private String smsCode;
    private String smsKey;
    private String imgAuthCodeKey;

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * 发送短信时输入的图形验证码
     */
    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public void setImgAuthCodeKey(String imgAuthCodeKey) {
        this.imgAuthCodeKey = imgAuthCodeKey;
    }
}
