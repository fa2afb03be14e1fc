/*
 * Runs the app's one-time startup setup through a lazily created singleton whose context comes
 * from the BelderenApp instance. init() resolves a cache directory and stores its absolute path in
 * localCacheDir, then sets up the logger, the preferences store, Stetho and the API config, in
 * that order. Nothing reads localCacheDir before init has run, so it holds an empty string until
 * then.
 */
package com.belderen.client.app;

import android.content.Context;

import com.facebook.stetho.Stetho;
import com.belderen.client.library.logger.LogLevel;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.toolbox.utils.Const;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;

/**
 * Desc 程序初始化
 */
public class AppInitializer {

    private static final String TAG_LOG = "AppInitializer";
    /**
     * Shared across calls; getInstance and dispose both lock on the class, so they never create or
     * clear it at the same time.
     */
    private static AppInitializer mInstance;
    private Context mContext;
    //app缓存的内存卡地址
    public String localCacheDir = "";

    private AppInitializer(Context context) {
        this.mContext = context;
    }

    /**
     * Call only after BelderenApp.onCreate has stored its instance, because the context comes from
     * that instance.
     */
    public static synchronized AppInitializer getInstance() {
        if (mInstance == null) {
            mInstance = new AppInitializer(BelderenApp.getInstance().getBaseContext());
        }
        return mInstance;
    }

    /**
     * Only drops the singleton, so the next getInstance builds a fresh one; work already done by
     * init is not undone.
     */
    public static synchronized void dispose() {
        mInstance = null;
    }

    /**
     * Locks on the instance; calling it again repeats every step, including rebuilding the
     * preferences.
     */
    public synchronized void init() {
        initCacheDir();
        //初始化debug监控
        initPrettyLog();
        //初始化SharedPref
        initPref();
        //初始化本地服务器调试
        initStetho();
        initApiConfig();
    }

    /**
     * 初始化Logger,用于日志的打印，LogLevel设置为LogLevel.NONE
     */
    private void initPrettyLog() {
        Logger.init().setMethodCount(3);
        Logger.init().setLogLevel(LogLevel.NONE);
    }

    /**
     * 初始化sharedPreferences
     */
    private void initPref() {
        // Preferences have to be built before anything reads them through Prefs, which is why
        // BelderenApp calls init before super.onCreate.
        new Prefs.Builder()
                .setContext(mContext)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName("belderenPrefs")
                .setUseDefaultSharedPreference(true)
                .build();
    }

    private void initCacheDir() {
        File cacheDirFile;
        try {
            // getExternalCacheDir returns null when external storage is unavailable; the exists()
            // call below then throws a NullPointerException, which sends control to the fallback
            // path in the catch block.
            cacheDirFile = mContext.getExternalCacheDir();
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
        } catch (Exception e) {
            Logger.d(TAG_LOG, e.getMessage());
            // For example SDCARD + "/Android/data/com.belderen.client/cache" when the package name
            // is com.belderen.client.
            String targetDir = Const.SDCARD + "/Android/data/" + mContext.getPackageName() + "/cache";
            cacheDirFile = new File(targetDir);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
        }
        // Records whichever directory was chosen, even if mkdirs could not create it.
        localCacheDir = cacheDirFile.getAbsolutePath();
    }

    private void initStetho() {
        // Enables inspecting the app through Chrome DevTools using Stetho's default inspectors.
        Stetho.initializeWithDefaults(mContext);
    }

    private void initApiConfig() {

    }

}
