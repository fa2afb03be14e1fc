/* Stand-in for the Meiqia chat SDK's MQConfig (com.meiqia:meiqiasdk is not served; the chat service cannot be had): init reports that the service is unavailable. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

public final class MQConfig {

    public static void init(Context context, String appKey, MQImageLoader imageLoader, OnInitCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "chat service unavailable");
        }
    }
}
