// Stand-in for the Baijiayun live SDK's CommonUtils (not served): whether the app's process is in the foreground.
package com.baijiayun.livecore.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
