/*
 * Stand-in for MVPArms' Lifecycleable (me.jessyan:arms is not served): a screen whose subject
 * emits when it is destroyed, so RxLifecycleUtils can end the requests bound to it.
 */
package com.jess.arms.integration.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

public interface Lifecycleable {

    @NonNull
    Subject<Object> provideLifecycleSubject();
}
