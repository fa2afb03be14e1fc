/*
 * Application entry that starts the Sophix hot-patch SDK before the real application runs.
 * attachBaseContext installs MultiDex and then configures SophixManager with the app version,
 * credential metadata and a listener that logs patch load results. The nested stub's annotation
 * names BelderenApp as the application class Sophix hands control to.
 */
package com.belderen.client.app;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Sophix入口Application
 */
public class SophixStubApplication extends SophixApplication {

    private final String tag = "SophixStubApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before initSophix, so classes in secondary dex files can be loaded
        // while the SDK is set up.
        MultiDex.install(this);
        initSophix();
    }

    /**
     * initialize SDK 在此处进行sophix的配置和初始化。<br>
     */
    private void initSophix() {
        // The version name read here is what setAppVersion receives below.
        String appVersion = ImageUrlUtils.getVersionName(this);
 /* sophix初始化 */
        final String sophixId        = "YOUR_SOPHIX_APP_ID";
        final String sophixKey       = "YOUR_SOPHIX_APP_SECRET";
        final String sophixRSASecret = "YOUR_SOPHIX_RSA_SECRET";
        // Every builder call must come before initialize(), which applies the context, version,
        // metadata and listener set on it; debug mode is off while full logging is on.
        SophixManager.getInstance().setContext(this)
                     .setAppVersion(appVersion)
                     .setSecretMetaData(sophixId, sophixKey, sophixRSASecret)
                     .setEnableDebug(false)
                     .setEnableFullLog()
                     .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                         @Override
                         public void onLoad(final int param, final int _code, final String msg, final int handlePatchVersion) {
                             // Every load result logs its code; only codes 1 and 12 get a second
                             // message, so any other code appears only in this line.
                             Log.i("initHotFix onLoad","code :" + _code);
                             // 1：补丁加载成功；12：补丁预加载成功，需重启生效
                             if (_code == 1) {
                                 Log.i(tag, "sophix load patch success!");
                             } else if (_code == 12) {
                                 Log.i(tag, "sophix preload patch success. restart app to make effect.");
                             }
                         }
                     }).initialize();
    }

    /**
     * 指定真正的Application类
     */
    @Keep
    @SophixEntry(BelderenApp.class)
    static class RealApplicationStub {
    }
}
