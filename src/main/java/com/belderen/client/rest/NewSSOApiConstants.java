/*
 * Interface fields are implicitly public static final, so these login, logout and SMS-code paths
 * are compile-time constants that UserSystemAPI can place in @POST.
 */
package com.belderen.client.rest;

public interface NewSSOApiConstants {
    String LOGIN_PATH = "api/wireless/login";
    String LOGOUT_PATH = "api/wireless/logout";
    String SEND_SMS_CODE_FOR_LOGIN_PATH = "api/wireless/login/sms/authcode";
    String SEND_SMS_CODE_FOR_MODIFY_PWD_PATH = "api/wireless/modifypwd/sms/authcode";
    String SEND_SMS_CODE_FOR_MODIFY_PHONE_PATH = "api/wireless/modifyphone/sms/authcode";
    String SEND_SMS_CODE_FOR_ACTIVATE_PATH = "api/wireless/useractive/sms/authcode";
}
