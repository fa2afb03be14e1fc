/*
 * Stand-in for MVPArms' RxLifecycleUtils (me.jessyan:arms is not served): binds a request to the
 * life of the screen behind a contract's view, ending it when the screen is destroyed.
 */
package com.jess.arms.utils;

import android.support.annotation.NonNull;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(@NonNull IView view) {
        if (!(view instanceof Lifecycleable)) {
            throw new IllegalArgumentException("view isn't Lifecycleable");
        }
        Lifecycleable lifecycleable = (Lifecycleable) view;
        return upstream -> upstream.takeUntil(lifecycleable.provideLifecycleSubject());
    }
}
