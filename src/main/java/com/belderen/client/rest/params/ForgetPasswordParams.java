/*
 * Password reset request: the phone number, the new password and the SMS code, each stored
 * unchanged by its setter.
 */
package com.belderen.client.rest.params;

/**
 * 忘记密码参数
 */
public class ForgetPasswordParams extends BaseParams {

    private String phone;
    private String newPassword;
    private String smsCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
