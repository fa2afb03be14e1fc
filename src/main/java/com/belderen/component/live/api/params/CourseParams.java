/*
 * Body of the course list request, filled only through setters; unset fields keep Java defaults, 0
 * for the two dates and subject and null for the name.
 */
package com.belderen.component.live.api.params;

/**
 * 课程列表查询参数
 */
public class CourseParams {

    private long startDate;
    private long endDate;
    private int subject;
    private String courseName;

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
