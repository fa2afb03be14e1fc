/*
 * Parameters for requesting an SMS verification code, added to BaseParams. They carry the phone
 * number, the image code the user typed, an MD5 result for the image code and an int for the user
 * validation type. The bean does no hashing or format checking itself, so callers must pass the
 * MD5 text already computed. The three strings stay null and the int stays 0 until set.
 */
package com.belderen.client.rest.params;

/**
 * 发送验证短信RestApi参数
 *
 *
 */
public class SendSmsCodeRegisterParams extends BaseParams {

    /**
     * 手机号码
     */
    private String phoneNumber;

    /**
     * 输入的图形验证码
     */
    private String inputImageCode;

    /**
     * 图形验证md5加密结果
     */
    private String imageCodeMd5;

    /**
     * 用户验证类型
     */
    private int validateUser;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getInputImageCode() {
        return inputImageCode;
    }

    public void setInputImageCode(String inputImageCode) {
        this.inputImageCode = inputImageCode;
    }

    public String getImageCodeMd5() {
        return imageCodeMd5;
    }

    /**
     * Stores the MD5 text as given; no digest is computed here.
     */
    public void setImageCodeMd5(String imageCodeMd5) {
        this.imageCodeMd5 = imageCodeMd5;
    }

    /**
     * Returns the validation type exactly as stored; its allowed values are not defined in this
     * class.
     */
    public int getValidateUser() {
        return validateUser;
    }

    public void setValidateUser(int validateUser) {
        this.validateUser = validateUser;
    }
}
