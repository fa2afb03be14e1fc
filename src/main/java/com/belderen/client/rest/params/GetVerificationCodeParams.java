/*
 * Requests an SMS code for a phone number, with an int type code chosen by the caller.
 */
package com.belderen.client.rest.params;

/**
 * 获取短信验证码参数
 */
public class GetVerificationCodeParams extends BaseParams {

    private String phone;
    private int type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
