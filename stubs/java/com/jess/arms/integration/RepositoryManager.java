/*
 * Stand-in for MVPArms' RepositoryManager (me.jessyan:arms is not served): builds the Retrofit 2
 * services from the configured base URL, with the OkHttp client the ConfigModules shaped (the
 * GlobalHttpHandler through RequestInterceptor, the added interceptors, the OkHttp hook) and the
 * Retrofit and Gson hooks; each service is made once.
 */
package com.jess.arms.integration;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance on the first service request and makes each service once, keyed by
 * its canonical class name, under this object's lock. Unlike MVPArms, which has Dagger inject
 * Retrofit and RxCache and also offers obtainCacheService, this stub never calls an RxCache hook.
 */
public class RepositoryManager implements IRepositoryManager {

    private static final int TIME_OUT = 10;

    private final Application application;
    private final GlobalConfigModule config;
    private final Map<String, Object> retrofitServiceCache = new HashMap<>();
    private Retrofit retrofit;

    public RepositoryManager(Application application, GlobalConfigModule config) {
        this.application = application;
        this.config = config;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        T retrofitService = (T) retrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = retrofit().create(service);
            retrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return retrofitService;
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(config.provideBaseUrl())
                    .client(okHttpClient());
            if (config.provideRetrofitConfiguration() != null) {
                config.provideRetrofitConfiguration().configRetrofit(application, builder);
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (config.provideGsonConfiguration() != null) {
                config.provideGsonConfiguration().configGson(application, gsonBuilder);
            }
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            retrofit = builder.build();
        }
        return retrofit;
    }

    private OkHttpClient okHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.provideGlobalHttpHandler(),
                        config.providePrintHttpLogLevel()));
        for (Interceptor interceptor : config.provideInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        if (config.provideOkhttpConfiguration() != null) {
            config.provideOkhttpConfiguration().configOkhttp(application, builder);
        }
        return builder.build();
    }
}
