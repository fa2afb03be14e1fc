/*
 * Supplies the app's network and lifecycle setup through the framework's ConfigModule callbacks.
 * applyOptions sets the base URL and image loader. It also adds the handler that puts client
 * headers on requests, the interceptor that handles token expiry, an error listener, Gson and
 * RxCache options, and an OkHttp step that installs the HTTPS helpers, a Stetho network
 * interceptor and the URL manager. Each inject method appends one callback to the application,
 * activity or fragment lifecycle list. The application callback starts Stetho only when a stored
 * preference asks for it and initializes ARouter on every launch.
 */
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
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.pixplicity.easyprefs.library.Prefs;

import io.rx_cache2.internal.RxCache;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * app的全局配置信息在此配置
 */
public class GlobalConfiguration implements ConfigModule {
    /**
     * 配置框架
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder configBuilder) {
        //日志拦截器级别
        configBuilder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        // Comes from ServerHost.resolve given the default API address; TokenInterceptor resolves a
        // separate address for token refresh.
        String baseUrl = getBaseUrl();

        // GlobalHttpHandlerImpl and TokenInterceptor both read the stored accessToken;
        // TokenInterceptor also replaces it after a successful refresh, so later requests pick up
        // the new value.
        configBuilder
                //baseurl
                .baseurl(baseUrl)
                .imageLoaderStrategy(new CommonImageLoaderStrategy())
                //全局http处理，统一添加请求头
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                //用来处理token过期
                .addInterceptor(new TokenInterceptor(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                //这里可以自己自定义配置Gson的参数
                .gsonConfiguration((AppModule.GsonConfiguration)
                        (gsonContext, gsonBuilder) -> GlobalConfiguration.configureGson(gsonContext, gsonBuilder))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    // Runs on the OkHttp builder the framework creates; the Stetho network
                    // interceptor is added every time, and only Stetho's initialization depends on
                    // the openStetho preference.
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        builder.sslSocketFactory(HttpsHelper.getSslSocketFactory(),
                                HttpsHelper.getTrustManager());
                        builder.hostnameVerifier(HttpsHelper.getHostnameVerifier());
                        builder.addNetworkInterceptor(new StethoInterceptor());
                        //支持URL自定义
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration((cacheContext, cacheBuilder) -> configureCache(cacheContext, cacheBuilder));
    }

    /**
     * 允许序列化复杂的Map键
     */
    private static void configureGson(Context context, GsonBuilder gsonBuilder) {
        // Map keys that are objects are written as arrays of key-value pairs rather than through
        // their toString.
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
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        //这里添加外置的Application初始化逻辑
        lifecycles.add(new AppLifecycles() {
            // openStetho defaults to false, so Stetho starts only after that preference has been
            // set to true.
            @Override
            public void onCreate(@NonNull Application application) {
                //开启此项后，在用Chrome访问chrome://inspect，可查看对应的网络请求数据
                if (Prefs.getBoolean("openStetho", false)) {
                    Stetho.initializeWithDefaults(application);
                }

                //初始化路由框架
                com.alibaba.android.arouter.launcher.ARouter.init(application);
            }

            @Override
            public void attachBaseContext(@NonNull Context context) {

            }

            @Override
            public void onTerminate(@NonNull Application application) {

            }

        });
    }

    /**
     * 向Activity的生命周期中注入一些自定义逻辑
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        //这里添加外置的Activity生命周期逻辑
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * 向Fragment的生命周期中注入一些自定义逻辑
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //这里添加外置的Fragment生命周期逻辑
        lifecycles.add(new FragmentLifecycleCallbacksImpl());
    }

    /**
     * Used only by applyOptions to set the framework's base URL.
     */
    private String getBaseUrl() {
        return ServerHost.resolve("https://student.service.example/");
    }
}
