/*
 * Hooked into application start-up through the AppLifecycles callbacks; only onCreate does
 * anything, turning off the live room's tech-support screen before any live room opens, while the
 * other two callbacks are empty.
 */
package com.belderen.component.live.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.jess.arms.base.delegate.AppLifecycles;

/**
 * 直播组件在 Application 启动时的初始化：不显示直播间的技术支持界面
 */
public class LiveAppDelegate implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        LiveSDKWithUI.setShouldShowTechSupport(false);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
