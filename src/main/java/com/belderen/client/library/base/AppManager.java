/*
 * Holds one app-wide list of activities; each BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, and the list keeps them until then.
 */
package com.belderen.client.library.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 页面栈管理：BaseActivity 创建时加入，销毁时移除
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面（调用者自己也在其中）
     */
    public void finishAllActivities() {
        // Looping over a copy means a change to activities during the loop cannot break the
        // iteration, and isFinishing skips pages already closing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // After this clear, the removeActivity calls made later from onDestroy find nothing and do
        // nothing.
        activities.clear();
    }

    /**
     * 清空页面栈：关闭所有页面
     */
    public void clear() {
        finishAllActivities();
    }
}
