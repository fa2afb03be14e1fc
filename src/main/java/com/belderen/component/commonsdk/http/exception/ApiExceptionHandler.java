/*
 * Maps a request failure to a code and a user-facing message by exception type, checked in a fixed
 * order, with anything unrecognized becoming UNKNOWN; ResponseThrowable carries the pair and keeps
 * the original as cause.
 */
package com.belderen.component.commonsdk.http.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求失败的异常转成可提示给用户的信息
 */
public final class ApiExceptionHandler {

    /**
     * Placed above the HTTP status range, so they cannot be confused with an HTTP code.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    private ApiExceptionHandler() {
    }

    public static ResponseThrowable handle(Throwable e) {
        if (e instanceof HttpException) {
            // The HTTP status itself becomes the code and appears in the message; a 404 gives code
            // 404.
            int code = ((HttpException) e).code();
            return new ResponseThrowable(e, code, "网络错误（" + code + "）");
        }
        if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    public static ResponseThrowable parse(Throwable e) {
        return handle(e);
    }

    public static class ResponseThrowable extends Exception {
        public final int code;
        public final String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            // The message also goes to the superclass, so getMessage returns the same text.
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
