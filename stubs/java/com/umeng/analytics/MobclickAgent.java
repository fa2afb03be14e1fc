/*
 * Stand-in for Umeng analytics' MobclickAgent: the served com.umeng.sdk:analytics 7.5.3 needs
 * com.umeng.sdk:common, whose classes the JVM refuses (no stack map frames), and the analytics
 * service cannot be had. Events and page views are reported nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
