/*
 * Stand-in for MVPArms' RequestInterceptor (me.jessyan:arms is not served): the network
 * interceptor that hands each request and response to the GlobalHttpHandler and logs them at the
 * configured level.
 */
package com.jess.arms.http.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {

    private static final String TAG = "RequestInterceptor";

    public enum Level {
        /** 不打印log */
        NONE,
        /** 只打印请求信息 */
        REQUEST,
        /** 只打印响应信息 */
        RESPONSE,
        /** 所有数据全部打印 */
        ALL
    }

    @Nullable
    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, @Nullable Level level) {
        this.handler = handler;
        this.level = level == null ? Level.ALL : level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        if (level == Level.ALL || level == Level.REQUEST) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        }

        Response response = chain.proceed(request);

        String bodyString = null;
        ResponseBody body = response.body();
        // MVPArms decompresses gzip or zlib bodies before logging them and passing them to the
        // handler; this stub reads the body as it arrives.
        if (body != null && isText(body.contentType())) {
            bodyString = body.string();
            response = response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
        }
        if (level == Level.ALL || level == Level.RESPONSE) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + "\n" + bodyString);
        }
        if (handler != null) {
            response = handler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    private static boolean isText(@Nullable MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype() == null ? "" : type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("plain") || subtype.contains("html");
    }
}
