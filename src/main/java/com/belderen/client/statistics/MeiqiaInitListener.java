/*
 * Receives the result of initializing the Meiqia customer-service SDK and writes it to the app
 * log. On success it logs the client id, and on failure it logs the error code and message.
 */
package com.belderen.client.statistics;

import com.belderen.client.library.logger.AppLogger;
import com.meiqia.core.callback.OnInitCallback;

/**
 * 美洽客服初始化结果：成功记下客户端id，失败记录原因
 */
public class MeiqiaInitListener implements OnInitCallback {

    private static final String TAG = "MeiqiaInitListener";

    private final MeiqiaFeedback feedback;

    public MeiqiaInitListener(MeiqiaFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onSuccess(String clientId) {
        AppLogger.log(TAG, "meiqia init success, clientId: " + clientId);
    }

    @Override
    public void onFailure(int code, String message) {
        AppLogger.logError(TAG, "meiqia init failure: " + code + " " + message);
    }
}
