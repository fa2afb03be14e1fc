/*
 * Holds one day of the course list as parsed data: the day's timestamp, whether it is today, and
 * that day's courses, read only through getters.
 */
package com.belderen.component.live.course.mvp.model.entity;

import java.util.List;

/**
 * 某一天的课程
 */
public class CourseEntity {

    private long date;
    private boolean today;
    private List<CourseInfo> courseItemEntityList;

    public long getDate() {
        return date;
    }

    public boolean isToday() {
        return today;
    }

    public List<CourseInfo> getCourseItemEntityList() {
        return courseItemEntityList;
    }
}
