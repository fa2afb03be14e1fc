/*
 * Stand-in for Alibaba Sophix's SophixApplication (hot-fix SDK, not served by any registry).
 * It loads no patch: it only hands the process over to the real Application named by the
 * nested @SophixEntry class, creating it on the same base context, forwarding onCreate and
 * relaying the activity lifecycle (activities report to this stub application) to it.
 */
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> entry = findEntry();
        if (entry == null) {
            return;
        }
        try {
            realApplication = entry.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entry.getName(), e);
        }
        registerActivityLifecycleCallbacks(new Relay());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    private Class<? extends Application> findEntry() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                return entry.value();
            }
        }
        return null;
    }

    /** Hands each activity lifecycle event on to the callbacks the real application registered. */
    private final class Relay implements ActivityLifecycleCallbacks {

        private void dispatch(String name, Activity activity, Bundle state, boolean withState) {
            try {
                Method method = withState
                        ? Application.class.getDeclaredMethod(name, Activity.class, Bundle.class)
                        : Application.class.getDeclaredMethod(name, Activity.class);
                method.setAccessible(true);
                if (withState) {
                    method.invoke(realApplication, activity, state);
                } else {
                    method.invoke(realApplication, activity);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch("dispatchActivityCreated", activity, savedInstanceState, true);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("dispatchActivityStarted", activity, null, false);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("dispatchActivityResumed", activity, null, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("dispatchActivityPaused", activity, null, false);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("dispatchActivityStopped", activity, null, false);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("dispatchActivitySaveInstanceState", activity, outState, true);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("dispatchActivityDestroyed", activity, null, false);
        }
    }
}
