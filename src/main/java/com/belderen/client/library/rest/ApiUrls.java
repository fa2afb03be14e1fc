/*
 * Builds Retrofit services against a base URL that can be switched between server environments at
 * run time. switchTo replaces the static baseUrl and RESOURCE_URL. createService reads baseUrl at
 * the moment it is called, so a service made before a switch keeps its old host. Each
 * createService call builds a new OkHttpClient with the header and token interceptors, main-thread
 * callbacks, RxJava2 call adapters and Gson conversion.
 */
package com.belderen.client.library.rest;

import com.belderen.client.app.BelderenApp;
import com.belderen.component.commonsdk.core.HeaderInterceptor;
import com.belderen.component.commonsdk.core.ServerHost;
import com.belderen.component.commonsdk.core.TokenInterceptor;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Desc 新版接口的服务器地址与Retrofit服务：请求头带登录令牌，令牌过期时自动刷新
 */
public class ApiUrls {

    private static final String RELEASE_HOST = "https://student.service.example/";
    private static final String RELEASE_RESOURCE_URL = "http://video.eduapp.example/";

    /**
     * Both this and RESOURCE_URL hold the result of ServerHost.resolve, computed once at class
     * load and again on every switch.
     */
    private static String baseUrl = ServerHost.resolve(RELEASE_HOST);

    /**
     * 视频等资源的地址前缀
     */
    public static String RESOURCE_URL = ServerHost.resolve(RELEASE_RESOURCE_URL);

    /**
     * 分享页地址，参数依次为题目id与小题id
     */
    public static final String EXERCISE_SHARE_URL = "https://share.service.example/exercise?exerciseId=%d&questionId=%d";
    /**
     * Same string as EXERCISE_SHARE_URL; both take two integer arguments for the %d slots, and
     * String.format throws if given a non-integer.
     */
    public static final String SHARE_EXERCISE_URL = EXERCISE_SHARE_URL;

    /**
     * 考试练习报告分享页地址，参数依次为任务id与用户id
     */
    public static final String EXAM_REPORT_SHARE_URL = "https://share.service.example/examReport?taskId=%d&userId=%d";

    public static <S> S createService(Class<S> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HeaderInterceptor(BelderenApp.getInstance()))
                .addInterceptor(new TokenInterceptor(BelderenApp.getInstance()))
                .build();
        // Call.enqueue answers on the main thread, as Retrofit does on a device (its platform
        // check does not see Android on a plain JVM).
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public static <S> S createRxService(Class<S> service) {
        // Same result as createService; the RxJava2 adapter is already added there, so Rx return
        // types work through any of the three methods.
        return createService(service);
    }

    public static <S> S createApi(Class<S> service) {
        return createService(service);
    }

    /**
     * Only the two URL fields change; services and clients built earlier are not rebuilt.
     */
    private static void switchTo(String host, String resourceUrl) {
        baseUrl = ServerHost.resolve(host);
        RESOURCE_URL = ServerHost.resolve(resourceUrl);
    }

    public static void switchToRelease() {
        switchTo(RELEASE_HOST, RELEASE_RESOURCE_URL);
    }

    public static void switchToPreRelease() {
        switchTo("https://student.service-pre.example/", "http://video.eduapp-pre.example/");
    }

    /**
     * Each test and dev method uses one address for both the API host and the resource host,
     * unlike release and pre-release.
     */
    public static void switchToTest25() {
        switchTo("http://test25.service.example/", "http://test25.service.example/");
    }

    public static void switchToTest37() {
        switchTo("http://test37.service.example/", "http://test37.service.example/");
    }

    public static void switchToTest40() {
        switchTo("http://test40.service.example/", "http://test40.service.example/");
    }

    public static void switchToTest52() {
        switchTo("http://test52.service.example/", "http://test52.service.example/");
    }

    public static void switchToDev26() {
        switchTo("http://dev26.service.example/", "http://dev26.service.example/");
    }

    public static void switchToDev32() {
        switchTo("http://dev32.service.example/", "http://dev32.service.example/");
    }

    public static void switchToDev41() {
        switchTo("http://dev41.service.example/", "http://dev41.service.example/");
    }

    public static void switchToDev42() {
        switchTo("http://dev42.service.example/", "http://dev42.service.example/");
    }

    public static void switchToDev45() {
        switchTo("http://dev45.service.example/", "http://dev45.service.example/");
    }

    public static void switchToDev46() {
        switchTo("http://dev46.service.example/", "http://dev46.service.example/");
    }
}
