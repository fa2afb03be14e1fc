/*
 * Request parameters for activating a new account. They hold the school, the account and real
 * name, a phone number with its SMS code, and an image verification answer with the key of that
 * image. Setters store values unchecked, and unset fields keep Java defaults: 0 for schoolId, null
 * for strings.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 激活新账号参数
 */
public class ActivateNewAccountParams extends BaseParams {

    private long schoolId;
    private String userAccount;
    private String name;
    private String phone;
    private String smsCode;
    private String imgAuthCode;
    private String imgAuthCodeFileKey;

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setName(String name) {
        this.name = name;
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
