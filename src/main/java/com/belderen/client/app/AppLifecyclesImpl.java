/*
 * Implements the framework's application lifecycle hooks with empty bodies, so attaching, creating
 * and terminating the application do no extra work here.
 */
package com.belderen.client.app;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;

/**
 * App周期回调：应用本身的初始化在 BelderenApp.onCreate（AppInitializer）中完成，这里不再重复
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onTerminate(Application application) {
    }
}
