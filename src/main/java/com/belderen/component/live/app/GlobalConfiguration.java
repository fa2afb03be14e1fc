/*
 * Configures the live component for the framework. It adds the common SDK converter factory to the
 * shared Retrofit builder and registers LiveAppDelegate for application lifecycle events. It adds
 * no activity or fragment callbacks.
 */
package com.belderen.component.live.app;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import retrofit2.Retrofit;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.retrofitConfiguration(new ClientModule.RetrofitConfiguration() {
            @Override
            public void configRetrofit(Context context, Retrofit.Builder builder) {
                // Retrofit services built from this builder convert request and response bodies
                // through the common SDK ConverterFactory.
                builder.addConverterFactory(com.belderen.component.commonsdk.http.converter.ConverterFactory.create());
            }
        });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // The framework calls every AppLifecycles in this list, so LiveAppDelegate gets the
        // application lifecycle events.
        lifecycles.add(new LiveAppDelegate());

    }

    /**
     * Left empty, so this module adds no activity lifecycle callbacks.
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    /**
     * Left empty, so this module adds no fragment lifecycle callbacks.
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

}
