/*
 * OkHttp interceptor that adds the same client and token headers as GlobalHttpHandlerImpl, then
 * sends the rewritten request on down the chain. TokenInterceptor installs it as a network
 * interceptor on the client it builds for token refresh, so the refresh call carries the stored
 * refresh token.
 */
package com.belderen.component.commonsdk.core;

import android.content.Context;
import android.os.Build;

import com.belderen.component.commonsdk.utils.DeviceIdUtils;
import com.jess.arms.utils.DeviceUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description： 添加头信息拦截器
 */

public class HeaderInterceptor implements Interceptor {
    private Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on every call, so each request carries whichever tokens are stored at the moment it
        // is sent.
        String token = Prefs.getString("accessToken", "");
        String refreshToken = Prefs.getString("refreshToken", "");
        long reqTime = System.currentTimeMillis();
        String deviceModel = Build.MODEL;
        String uuid = DeviceIdUtils.getDeviceId(context);

        Request request = chain.request();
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
        Request newRequest = request.newBuilder().headers(headers).build();
        // The response comes back as is; nothing here inspects it.
        return chain.proceed(newRequest);
    }
}
