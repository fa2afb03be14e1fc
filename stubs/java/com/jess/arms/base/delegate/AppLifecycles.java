/*
 * Stand-in for MVPArms' AppLifecycles (me.jessyan:arms is not served): what a ConfigModule adds
 * to the Application's start-up; AppDelegate calls each at the Application's matching step.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

public interface AppLifecycles {

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
