/*
 * Stand-in for MVPArms' ArmsUtils (me.jessyan:arms is not served): the members the app calls.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.widget.Toast;

import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Finishes every activity the framework keeps track of. */
    public static void killAll() {
        AppManager.getAppManager().killAll();
    }
}
