/*
 * Base class for request parameter objects. Its constructor reads the app version, device id and
 * login token once, so each subclass instance carries those values as they were when it was
 * constructed.
 */
package com.belderen.client.rest.params;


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

    /**
     * Runs before any subclass field is set; a token change after construction is not reflected in
     * this object.
     */
    public BaseParams(){
        this.version = CommonUtils.getSoftwareVersionName(BelderenApp.getInstance().getApplicationContext());
        device_id = CommonUtils.getDeviceId(BelderenApp.getInstance().getApplicationContext());
        loginToken = UserInfoPrefs.getInstance().getUserInfo().getToken();
    }

}
