/*
 * Stand-in for MVPArms' ArmsUtils (me.jessyan:arms is not served): the members the app calls.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.widget.Toast;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The AppComponent of the running Application: the one its AppDelegate built. (The process's
     * Application object may be a hot-fix stub that hands over to the real one, so it is not
     * asked for the component.)
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        return AppDelegate.appComponent();
    }

    /** Finishes every activity the framework keeps track of. */
    public static void killAll() {
        AppManager.getAppManager().killAll();
    }
}
