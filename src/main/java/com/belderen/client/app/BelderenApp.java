package com.belderen.client.app;

import com.belderen.client.library.BaseApp;

import me.drakeet.library.CrashWoodpecker;

/**
 * Desc 教限的Application
 */
public class BelderenApp extends BaseApp {

    private static BelderenApp mInstance;

    public BelderenApp() {
        super();
    }

    public static BelderenApp getInstance() {
        if (mInstance == null) {
            mInstance = new BelderenApp();
        }
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Must come before AppInitializer.getInstance(), which reads this instance's base context.
        // Otherwise getInstance() would build a bare BelderenApp.
        mInstance = this;
        AppInitializer appInit = AppInitializer.getInstance();
        appInit.init();
        // The modules' ConfigModules run here and read the preferences init() has just set up.
        super.onCreate();
        //初始化bug收集模块
        CrashWoodpecker.fly().to(this);

    }
}
