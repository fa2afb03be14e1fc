/*
 * Registration request: phone number, chosen password and the SMS code, each null until set.
 */
package com.belderen.client.rest.params;

/**
 * 注册参数
 */
public class RegisterParams extends BaseParams {

    private String phone;
    private String password;
    private String smsCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
