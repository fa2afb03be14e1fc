/*
 * Password change request holding the old and new passwords, together with a phone number, its SMS
 * code, and an image verification answer with its image key. Setters copy each string reference
 * without checks, so any field the caller skips stays null.
 */
package com.belderen.client.rest.params;

/**
 * 修改密码参数
 */
public class ModifyPasswordParams extends BaseParams {

    private String oldPassword;
    private String newPassword;
    private String phone;
    private String smsCode;
    private String imgAuthCode;
    private String imgAuthCodeFileKey;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setImgAuthCode(String imgAuthCode) {
        this.imgAuthCode = imgAuthCode;
    }

    public void setImgAuthCodeFileKey(String imgAuthCodeFileKey) {
        this.imgAuthCodeFileKey = imgAuthCodeFileKey;
    }
}
