/*
 * Maps any request failure to an ApiException carrying a code and a user-facing message, checking
 * HTTP errors first, then I/O errors, then everything else.
 */
package com.belderen.client.library.rest;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Desc 把网络请求的异常转换为带提示信息的 ApiException
 */
public class RestErrorHandler {

    public static final int NETWORK_ERROR = -1;
    /**
     * Both are negative, so they cannot collide with an HTTP status such as 404, which is what
     * HttpException codes carry.
     */
    public static final int UNKNOWN_ERROR = -2;

    public static ApiException toApiException(Throwable throwable) {
        ApiException exception;
        if (throwable instanceof HttpException) {
            exception = new ApiException(throwable, ((HttpException) throwable).code());
            exception.message = throwable.getMessage();
        } else if (throwable instanceof IOException) {
            // Timeouts and unknown hosts are IOException subclasses too, so they also get
            // NETWORK_ERROR.
            exception = new ApiException(throwable, NETWORK_ERROR);
            exception.message = BelderenApp.getInstance().getString(R.string.error_network);
        } else {
            exception = new ApiException(throwable, UNKNOWN_ERROR);
            exception.message = BelderenApp.getInstance().getString(R.string.common_operate_fail);
        }
        return exception;
    }
}
