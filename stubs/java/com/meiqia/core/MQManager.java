/* Stand-in for the Meiqia chat SDK's MQManager (com.meiqia:meiqiasdk is not served; the chat service cannot be had): there is no connection to go offline from or to close. */
package com.meiqia.core;

import android.content.Context;

public final class MQManager {

    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void setClientOffline() {
    }

    public void closeMeiqiaService() {
    }
}
