/*
 * Request parameters for activating an account: a phone number and the SMS activation code, each
 * stored as given.
 */
package com.belderen.client.rest.params;

/**
 * 激活账号参数
 */
public class ActivateAccountParams extends BaseParams {

    private String phoneNumber;
    private String activeSmsCode;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setActiveSmsCode(String activeSmsCode) {
        this.activeSmsCode = activeSmsCode;
    }
}
