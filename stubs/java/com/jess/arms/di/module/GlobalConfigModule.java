/*
 * Stand-in for MVPArms' GlobalConfigModule (me.jessyan:arms is not served): what the
 * ConfigModules set in applyOptions (base URL, HTTP handler, interceptors, error listener, the
 * Gson/OkHttp/Retrofit/RxCache hooks, log level, image strategy), read by the framework when it
 * builds its services.
 */
package com.jess.arms.di.module;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * MVPArms' own GlobalConfigModule also carries settings such as a cache directory, cache factory,
 * executor and log printer; this stub keeps only the ten settings below.
 */
public final class GlobalConfigModule {

    private final HttpUrl apiUrl;
    private final BaseImageLoaderStrategy loaderStrategy;
    private final GlobalHttpHandler handler;
    private final List<Interceptor> interceptors;
    private final ResponseErrorListener errorListener;
    private final AppModule.GsonConfiguration gsonConfiguration;
    private final ClientModule.RetrofitConfiguration retrofitConfiguration;
    private final ClientModule.OkhttpConfiguration okhttpConfiguration;
    private final ClientModule.RxCacheConfiguration rxCacheConfiguration;
    private final RequestInterceptor.Level printHttpLogLevel;

    private GlobalConfigModule(Builder builder) {
        this.apiUrl = builder.apiUrl;
        this.loaderStrategy = builder.loaderStrategy;
        this.handler = builder.handler;
        this.interceptors = builder.interceptors;
        this.errorListener = builder.responseErrorListener;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
        this.okhttpConfiguration = builder.okhttpConfiguration;
        this.rxCacheConfiguration = builder.rxCacheConfiguration;
        this.printHttpLogLevel = builder.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    @NonNull
    public HttpUrl provideBaseUrl() {
        // MVPArms falls back to a built-in default URL (or a BaseUrl supplier) when no base URL is
        // set; this stub throws instead.
        if (apiUrl == null) {
            throw new IllegalStateException("No ConfigModule set a base URL (GlobalConfigModule.Builder.baseurl)");
        }
        return apiUrl;
    }

    @Nullable
    public BaseImageLoaderStrategy provideImageLoaderStrategy() {
        return loaderStrategy;
    }

    @Nullable
    public GlobalHttpHandler provideGlobalHttpHandler() {
        return handler;
    }

    /**
     * This is never null here, because the builder creates the list up front. MVPArms' builder
     * creates the list only on the first addInterceptor, so its getter can return null.
     */
    @NonNull
    public List<Interceptor> provideInterceptors() {
        return interceptors;
    }

    @NonNull
    public ResponseErrorListener provideResponseErrorListener() {
        return errorListener == null ? ResponseErrorListener.EMPTY : errorListener;
    }

    @Nullable
    public AppModule.GsonConfiguration provideGsonConfiguration() {
        return gsonConfiguration;
    }

    @Nullable
    public ClientModule.RetrofitConfiguration provideRetrofitConfiguration() {
        return retrofitConfiguration;
    }

    @Nullable
    public ClientModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return okhttpConfiguration;
    }

    @Nullable
    public ClientModule.RxCacheConfiguration provideRxCacheConfiguration() {
        return rxCacheConfiguration;
    }

    @NonNull
    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return printHttpLogLevel == null ? RequestInterceptor.Level.ALL : printHttpLogLevel;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private BaseImageLoaderStrategy loaderStrategy;
        private GlobalHttpHandler handler;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private ClientModule.RxCacheConfiguration rxCacheConfiguration;
        private RequestInterceptor.Level printHttpLogLevel;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new NullPointerException("BaseUrl can not be empty");
            }
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
