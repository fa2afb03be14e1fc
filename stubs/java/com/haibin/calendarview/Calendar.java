// Stand-in for CalendarView's Calendar (the library is not served): one date, optionally marked with a scheme.
package com.haibin.calendarview;

import java.util.Locale;

/**
 * A day (month 1 to 12) and its optional mark: the scheme text and its color, drawn on that day by
 * {@link CalendarView#setSchemeDate}.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    /** ARGB color of the mark. */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    String getScheme() {
        return scheme;
    }

    /** Text of the mark. */
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** Start of the day in the device's time zone. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /** The date as "yyyyMMdd", e.g. "20240305"; the key of the map given to setSchemeDate. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
