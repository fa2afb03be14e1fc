/*
 * Adds a fixed set of client and token headers to every request before the framework sends it, and
 * passes responses through unchanged. Tokens are read from Prefs on each call, so a token stored
 * by TokenInterceptor's refresh appears on the next request.
 */
package com.belderen.component.commonsdk.core;

import android.content.Context;
import android.os.Build;

import com.belderen.component.commonsdk.utils.DeviceIdUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.http.GlobalHttpHandler;
import com.pixplicity.easyprefs.library.Prefs;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求统一添加设备、版本及token等请求头
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    /**
     * Used for the device id and the app's version name and code.
     */
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 在请求服务器之前给{@code request}统一添加header
     * @param request  请求体原对象
     * @return 新的request对象
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // A missing preference gives an empty string; the null checks below still guard each
        // header value, since OkHttp rejects null header values.
        String token = Prefs.getString("accessToken", "");
        String refreshToken = Prefs.getString("refreshToken", "");
        // Also sent as TraceID, so two requests in the same millisecond share one.
        long reqTime = System.currentTimeMillis();
        String deviceModel = Build.MODEL;
        String uuid = DeviceIdUtils.getDeviceId(context);

        // add appends rather than replaces, so a header of the same name already on the request
        // stays and is sent twice.
        Headers headers = request.headers().newBuilder()
                .add("HT-app", "3")
                .add("TraceID", String.valueOf(reqTime))
                .add("HT-Platform-Type", "android")
                .add("HT-Client-Version", DeviceUtils.getVersionName(context))
                .add("HT-Version-Code", String.valueOf(DeviceUtils.getVersionCode(context)))
                .add("HT-Device-id", uuid)
                .add("HT-model", deviceModel == null ? "" : deviceModel)
                .add("HT-a", token == null ? "" : token)
                .add("HT-r", refreshToken == null ? "" : refreshToken)
                .build();
        // OkHttp requests are immutable, so a copy with the merged headers is returned in place of
        // the original.
        Request newRequest = request.newBuilder().headers(headers).build();
        return newRequest;
    }

    /**
     * 不对响应做处理，直接返回
     */
    @Override
    public Response onHttpResultResponse(String key, Interceptor.Chain chain, Response response) {
        return response;
    }
}
