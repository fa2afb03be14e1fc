/*
 * Stand-in for the Getui push SDK's PushManager (com.getui:gtsdk is not served; the push
 * service itself cannot be had): starting it does nothing, and no message ever arrives from it.
 */
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
