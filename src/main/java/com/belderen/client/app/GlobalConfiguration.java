/*
 * Supplies the framework's ConfigModule hooks for this app: global options are left as given, an
 * AppLifecyclesImpl is added to the application lifecycle list, no activity callbacks are added,
 * and one fragment lifecycle callback is registered.
 */
package com.belderen.client.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * <p>描述：全局配置类（MVP架构信息配置）</p>
 */

public final class GlobalConfiguration implements ConfigModule {

    /**
     * Nothing is set on the builder, so the options passed in stay unchanged.
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycleList) {
        //注册App周期回调监听
        lifecycleList.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycleCallbacks) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycleCallbacks) {

        //注册Fragment周期回调监听
        lifecycleCallbacks.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            }
        });
    }
}
