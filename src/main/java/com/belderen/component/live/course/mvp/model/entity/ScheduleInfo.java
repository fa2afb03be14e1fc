/*
 * Holds a calendar date split into year, month and day plus a count for that date, set and read
 * through plain accessors that check no ranges.
 */
package com.belderen.component.live.course.mvp.model.entity;

/**
 * 课表日历上某一天的课程数
 */
public class ScheduleInfo {

    private int year;
    private int month;
    private int day;
    private int count;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
