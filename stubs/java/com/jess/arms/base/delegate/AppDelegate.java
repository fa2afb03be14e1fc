/*
 * Stand-in for MVPArms' AppDelegate (me.jessyan:arms is not served): the Application hands its
 * lifecycle to it; it keeps the framework's AppManager informed of the activities.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import com.jess.arms.integration.AppManager;

public class AppDelegate {

    public AppDelegate(Context context) {
    }

    public void attachBaseContext(Context base) {
    }

    public void onCreate(Application application) {
        application.registerActivityLifecycleCallbacks(AppManager.getAppManager());
    }

    public void onTerminate(Application application) {
        application.unregisterActivityLifecycleCallbacks(AppManager.getAppManager());
    }
}
