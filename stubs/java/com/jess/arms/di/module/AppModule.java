/*
 * Stand-in for MVPArms' AppModule (me.jessyan:arms is not served): the Gson hook of the global
 * configuration.
 */
package com.jess.arms.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;

public final class AppModule {

    private AppModule() {
    }

    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}
