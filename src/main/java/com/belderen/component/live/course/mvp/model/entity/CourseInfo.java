/*
 * Carries one course as read-only data for the course rows: ids, a numeric status code, whether it
 * is a trial listen with its code, a room id and a recorded token, the course and teacher names,
 * and start and end timestamps that the rows format as HH:mm.
 */
package com.belderen.component.live.course.mvp.model.entity;

/**
 * 课程信息
 */
public class CourseInfo {

    private long courseId;
    /**
     * CourseAdapter treats the value 4 as the playback case; any other value shows the enter-live
     * text unless tmpListen is set.
     */
    private int courseStatusCode;
    private boolean tmpListen;
    private String tmpCourseCode;
    private long roomId;
    private String recordedToken;
    private String courseName;
    private String teacherName;
    private long startTime;
    private long endTime;

    public long getCourseId() {
        return courseId;
    }

    public int getCourseStatusCode() {
        return courseStatusCode;
    }

    public boolean isTmpListen() {
        return tmpListen;
    }

    public String getTmpCourseCode() {
        return tmpCourseCode;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRecordedToken() {
        return recordedToken;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
