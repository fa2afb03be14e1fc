/*
 * Request parameters for changing the account's phone number. They hold the new phone with its SMS
 * code, the account password, and an image verification answer with the key of its image. Each
 * setter stores its argument as given.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 修改手机号参数
 */
public class ChangePhoneNumberParams extends BaseParams {

    private String phone;
    private String smsCode;
    private String password;
    private String imgAuthCode;
    private String imgAuthCodeFileKey;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImgAuthCode(String imgAuthCode) {
        this.imgAuthCode = imgAuthCode;
    }

    public void setImgAuthCodeFileKey(String imgAuthCodeFileKey) {
        this.imgAuthCodeFileKey = imgAuthCodeFileKey;
    }
}
