package com.belderen.component.commonsdk.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.GsonBuilder;
import com.belderen.component.commonsdk.http.HttpsHelper;
import com.belderen.component.commonsdk.imageengine.strategy.CommonImageLoaderStrategy;
import com.jess.arms.a.b.f;
import com.jess.arms.a.b.n;
import com.jess.arms.base.delegate.d_2;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.e_2;
import com.pixplicity.easyprefs.library.Prefs;

import io.rx_cache2.internal.RxCache;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * app的全局配置信息在此配置
 */
public class GlobalConfiguration implements e_2 {
    /**
     * 配置框架
     */
    @Override
    public void a(Context context, n.a_2 configBuilder) {
        //日志拦截器级别
        configBuilder.a(RequestInterceptor.Level.NONE);

        // This base URL is fixed in code. Any per-request URL change goes through
        // RetrofitUrlManager below.
        String baseUrl = getBaseUrl();

        configBuilder
                //baseurl
                .a(baseUrl)
                .a(new CommonImageLoaderStrategy())
                //全局http处理，统一添加请求头
                .a(new GlobalHttpHandlerImpl(context))
                //用来处理token过期
                .a(new TokenInterceptor(context))
                .a(new ResponseErrorListenerImpl())
                //这里可以自己自定义配置Gson的参数
                .a((com.jess.arms.a.b.a_2.a_3)
                        (gsonContext, gsonBuilder) -> GlobalConfiguration.configureGson(gsonContext, gsonBuilder))
                .a(new ResponseErrorListenerImpl())
                .a(new f.a_2() {
                    @Override
                    public void a(Context context, OkHttpClient.Builder builder) {
                        // Every client built through this hook gets the HttpsHelper socket
                        // factory, trust manager and hostname verifier. The refresh client in
                        // TokenInterceptor is built separately and does not pass through here.
                        builder.sslSocketFactory(HttpsHelper.getSslSocketFactory(),
                                HttpsHelper.getTrustManager());
                        builder.hostnameVerifier(HttpsHelper.getHostnameVerifier());
                        // The interceptor is always added, but it reports to Stetho only once
                        // Stetho is initialized, which depends on the "openStetho" pref.
                        builder.addNetworkInterceptor(new StethoInterceptor());
                        //支持URL自定义
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .a((cacheContext, cacheBuilder) -> configureCache(cacheContext, cacheBuilder));
    }

    /**
     * 允许序列化复杂的Map键
     */
    private static void configureGson(Context context, GsonBuilder gsonBuilder) {
        gsonBuilder.enableComplexMapKeySerialization();
    }

    /**
     * 数据加载失败时允许使用过期的缓存
     */
    private static RxCache configureCache(Context cacheContext, RxCache.Builder cacheBuilder) {
        cacheBuilder
                .useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    /**
     * 向Application的生命周期中注入一些自定义逻辑
     */
    @Override
    public void a(Context context, List<d_2> lifecycles) {
        //这里添加外置的Application初始化逻辑
        lifecycles.add(new d_2() {
            @Override
            public void a(@NonNull Application application) {
                //开启此项后，在用Chrome访问chrome://inspect，可查看对应的网络请求数据
                if (Prefs.getBoolean("openStetho", false)) {
                    // The pref is read once at application start, so changing it takes effect only
                    // after a restart.
                    Stetho.initializeWithDefaults(application);
                }

                //初始化路由框架
                com.alibaba.android.arouter.a.a_2.a(application);
            }

            @Override
            public void a(@NonNull Context context) {

            }

            @Override
            public void b(@NonNull Application application) {

            }

        });
    }

    /**
     * 向Activity的生命周期中注入一些自定义逻辑
     */
    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //这里添加外置的Activity生命周期逻辑
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * 向Fragment的生命周期中注入一些自定义逻辑
     */
    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //这里添加外置的Fragment生命周期逻辑
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }

    /**
     * No build-variant switching happens here.
     */
    private String getBaseUrl() {
        return "https://student.service.example/";
    }
}
