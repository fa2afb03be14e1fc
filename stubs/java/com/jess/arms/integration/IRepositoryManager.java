/*
 * Stand-in for MVPArms' IRepositoryManager (me.jessyan:arms is not served): where models get
 * their Retrofit services.
 */
package com.jess.arms.integration;

import android.support.annotation.NonNull;

public interface IRepositoryManager {

    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
