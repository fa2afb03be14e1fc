/*
 * Stand-in for MVPArms' AppLifecycles (me.jessyan:arms is not served): what a component is told
 * of the application's lifecycle.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
