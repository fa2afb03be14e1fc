/*
 * Returns text such as "5 minutes ago" for a time measured against the given now, in the system
 * language, with minutes as the finest unit.
 */
package com.belderen.client.toolbox.utils;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Desc 相对时间：以服务器时间为“现在”，显示为“x分钟前”一类的文字（随系统语言）
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * time 相对 systemTime 的描述，两者都是毫秒时间戳
     */
    public static String formatTime(long time, long systemTime, Context context) {
        return DateUtils.getRelativeTimeSpanString(time, systemTime, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
