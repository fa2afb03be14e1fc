/*
 * Parameters for fetching tutoring content: exercise, teacher and class ids plus a role flag.
 */
package com.belderen.client.rest.params;

/**
 *  辅导内容参数类
 */
public class TutorGetContentParams extends BaseParams {

    private long tutorialexerciseid;
    private long teacherid;
    private long classid;
    /**
     * setIsStudent(true) stores 0 and setIsStudent(false) stores 1; it also stays 0 when never
     * set.
     */
    private int flag;

    public void setTutorialExerciseId(long tutorialExerciseId) {
        this.tutorialexerciseid = tutorialExerciseId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherid = teacherId;
    }

    public void setClassId(long classId) {
        this.classid = classId;
    }

    public void setIsStudent(boolean isStudent) {
        this.flag = isStudent ? 0 : 1;
    }
}
