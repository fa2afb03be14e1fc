/*
 * Logs at debug level when any fragment of the registered manager is created or destroyed, using
 * the fragment's toString; the other lifecycle steps are not logged.
 */
package com.belderen.component.commonsdk.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

/**
 * Fragment 生命周期日志
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    private static final String TAG = "FragmentLifecycle";

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Log.d(TAG, f + " - onFragmentCreated");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Log.d(TAG, f + " - onFragmentDestroyed");
    }
}
