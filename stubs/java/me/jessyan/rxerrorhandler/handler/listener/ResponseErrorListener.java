/*
 * Stand-in for RxErrorHandler's ResponseErrorListener (me.jessyan:rxerrorhandler is not served):
 * the app-wide handler of request errors.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ResponseErrorListener {

    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(@NonNull Context context, @NonNull Throwable t) {
        }
    };

    void handleResponseError(@NonNull Context context, @NonNull Throwable t);
}
