/*
 * Stand-in for RxErrorHandler's ErrorHandlerFactory (me.jessyan:rxerrorhandler is not served):
 * hands an error to the app's ResponseErrorListener.
 */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.support.annotation.NonNull;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class ErrorHandlerFactory {

    private final Context context;
    private final ResponseErrorListener responseErrorListener;

    public ErrorHandlerFactory(Context context, ResponseErrorListener responseErrorListener) {
        this.context = context;
        this.responseErrorListener = responseErrorListener;
    }

    public void handleError(@NonNull Throwable throwable) {
        responseErrorListener.handleResponseError(context, throwable);
    }
}
