/*
 * Computes day, week and month bounds in local time for the course screens, and formats
 * timestamps. Every bound starts from startOfDay, which zeroes the time fields in place. Each end
 * bound is the next start minus one millisecond, so ranges include both ends and adjacent ranges
 * never overlap.
 */
package com.belderen.component.live.utils;

import com.belderen.client.library.session.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 直播课程用到的日期计算（毫秒时间戳，本地时区）
 */
public final class CalendarUtils {

    /**
     * 课程列表默认显示的天数（含今天）
     */
    private static final int RANGE_DAYS = 7;

    private CalendarUtils() {
    }

    public static Calendar toCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * time 所在日期前后偏移 monthOffset 个月
     */
    public static Calendar getOffsetCalendar(long time, int monthOffset) {
        Calendar calendar = toCalendar(time);
        // Calendar.add pins the day to the target month's length: moving the 31st by one month
        // into a 30-day month gives the 30th.
        calendar.add(Calendar.MONTH, monthOffset);
        return calendar;
    }

    public static long getUserId() {
        return SessionManager.getInstance().getUserInfo().getUserId();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 课程列表的默认时间段：从 time 当天 0 点起
     */
    public static long getRangeStart(long time) {
        return startOfDay(toCalendar(time)).getTimeInMillis();
    }

    /**
     * 课程列表的默认时间段：到 time 起第 RANGE_DAYS 天的最后一毫秒
     */
    public static long getRangeEnd(long time) {
        Calendar calendar = startOfDay(toCalendar(time));
        // Adding days keeps local midnight even across a daylight-saving change; with RANGE_DAYS
        // at 7, the end is the last millisecond of the sixth day after today, seven days in all.
        calendar.add(Calendar.DAY_OF_MONTH, RANGE_DAYS);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 课程表日历上标记的时间段：time 所在月份的第一天 0 点
     */
    public static long getScheduleStartTime(long time) {
        Calendar calendar = startOfDay(toCalendar(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 课程表日历上标记的时间段：到 time 所在月份的最后一毫秒
     */
    public static long getScheduleEndTime(long time) {
        Calendar calendar = startOfDay(toCalendar(time));
        // Day 1 is set before the month is added, so a time on the 31st still reaches the first of
        // the next month; minus one millisecond then gives the current month's last instant.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 课程表选中日期的课程：当天 0 点
     */
    public static long getCourseStartTime(long time) {
        return startOfDay(toCalendar(time)).getTimeInMillis();
    }

    /**
     * 课程表选中日期的课程：到当天最后一毫秒
     */
    public static long getCourseEndTime(long time) {
        Calendar calendar = startOfDay(toCalendar(time));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static String formatDate(long time, String pattern) {
        // A new formatter is made for each call because SimpleDateFormat keeps mutable state; it
        // uses the device's default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 课程列表分组标题：日期，今天的在日期后标出“今天”
     */
    public static String formatSectionDate(long time, String pattern, boolean today) {
        String date = formatDate(time, pattern);
        return today ? date + " 今天" : date;
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
