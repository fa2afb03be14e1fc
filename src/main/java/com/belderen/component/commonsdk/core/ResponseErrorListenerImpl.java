/*
 * Called for each failed request; writes a warning with the readable message from
 * ApiExceptionHandler and the stack trace, shows nothing, and leaves the context unused.
 */
package com.belderen.component.commonsdk.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.belderen.component.commonsdk.http.exception.ApiExceptionHandler;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * 所有请求失败的统一处理：记录日志（提示由各页面自己显示）
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {

    private static final String TAG = "ResponseError";

    @Override
    public void handleResponseError(@NonNull Context context, @NonNull Throwable t) {
        Log.w(TAG, ApiExceptionHandler.handle(t).message, t);
    }
}
