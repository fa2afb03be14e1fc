/*
 * Phone verification and account activation request. It holds the same school, account, name,
 * phone, SMS code and image-code fields as ActivateNewAccountParams, plus a password. Setters
 * store each value unchecked, with strings null and schoolId 0 until set. Each setter writes one
 * independent field, so the order of calls does not matter.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 验证手机号并激活账号参数
 */
public class VerificationPhoneParams extends BaseParams {

    private long schoolId;
    private String userAccount;
    private String name;
    private String imgAuthCode;
    private String imgAuthCodeFileKey;
    private String phone;
    private String password;
    private String smsCode;

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgAuthCode(String imgAuthCode) {
        this.imgAuthCode = imgAuthCode;
    }

    public void setImgAuthCodeFileKey(String imgAuthCodeFileKey) {
        this.imgAuthCodeFileKey = imgAuthCodeFileKey;
    }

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
