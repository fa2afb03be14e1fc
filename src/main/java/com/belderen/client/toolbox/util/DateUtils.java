/*
 * Formats a millisecond timestamp with a caller-given SimpleDateFormat pattern in the device's
 * default locale and time zone. A new formatter is built on every call.
 */
package com.belderen.client.toolbox.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Desc 日期格式化
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 按 pattern 格式化毫秒时间戳（设备时区）
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
