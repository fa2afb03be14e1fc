/*
 * Hands the application lifecycle to an MVPArms AppDelegate. The delegate is created in
 * attachBaseContext, which Android calls before onCreate, so onCreate and onTerminate can forward
 * to it without a null check. Subclasses also get the current session user and a way to finish
 * every activity known to AppManager.
 */
package com.belderen.client.library;

import android.app.Application;
import android.content.Context;

import com.belderen.client.library.base.AppManager;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.jess.arms.base.delegate.AppDelegate;

/**
 * Desc Application基类：生命周期交给 MVPArms 的 AppDelegate
 */
public abstract class BaseApp extends Application {

    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // It must be created here rather than in onCreate, because onCreate and onTerminate call
        // it unconditionally.
        mAppDelegate = new AppDelegate(base);
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    /**
     * 当前登录用户
     */
    public UserInfo getUserInfo() {
        // Read from the SessionManager singleton on each call rather than cached in the
        // application.
        return SessionManager.getInstance().getUserInfo();
    }

    /**
     * 退出程序：关闭所有页面
     */
    public void exitApp() {
        AppManager.getInstance().finishAllActivities();
    }
}
