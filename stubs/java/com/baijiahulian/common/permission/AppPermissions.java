// Stand-in for the Baijiayun permission library's AppPermissions (not served): reports whether the app holds the permissions asked for, without a system prompt.
package com.baijiahulian.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class AppPermissions {

    private final Activity activity;

    private AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public static AppPermissions newPermissions(Activity activity) {
        return new AppPermissions(activity);
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity == null || activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
