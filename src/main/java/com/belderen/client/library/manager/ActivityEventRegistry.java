/*
 * Stateless singleton; each method forwards its Activity straight to AppManager.getInstance() and
 * keeps no record of its own. Pairing addActivity with removeActivity is left to the caller.
 */
package com.belderen.client.library.manager;

import android.app.Activity;

import com.belderen.client.library.base.AppManager;

/**
 * Desc 让不继承 BaseActivity 的页面（如客服会话页）也登记到 AppManager 的页面栈，
 * 退出登录或退出程序时一并关闭
 */
public class ActivityEventRegistry {

    private static final ActivityEventRegistry INSTANCE = new ActivityEventRegistry();

    public static ActivityEventRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * 登记页面
     */
    public void addActivity(Activity activity) {
        AppManager.getInstance().addActivity(activity);
    }

    /**
     * 移除页面
     */
    public void removeActivity(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }
}
