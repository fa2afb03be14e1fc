package com.belderen.client.rest.params;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.belderen.client.app.BelderenApp;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.CommonUtils;

/**
 *  基类
 */
public class BaseParams {

    private String platform_type = "android";
    private String version;
    private String device_id;
    private String loginToken;

    public BaseParams(){
        this.version = CommonUtils.getSoftwareVersionName(BelderenApp.getInstance().getApplicationContext());
        TelephonyManager tm = (TelephonyManager) BelderenApp.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            device_id = tm.getDeviceId();
        } catch (SecurityException e) {
            device_id = null;
        }
        loginToken = UserInfoPrefs.getInstance().getUserInfo().getToken();
    }

}
