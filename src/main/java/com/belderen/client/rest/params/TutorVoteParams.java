/*
 * Parameters for rating a tutoring session: teacher id, exercise id, star count and a description.
 */
package com.belderen.client.rest.params;

/**
 *  提交评分接口参数类
 */
public class TutorVoteParams extends BaseParams {

    private long teacherid;
    private long tutorialexerciseid;
    /**
     * Stored without a range check, so any int the caller passes is kept.
     */
    private int starnum;
    /**
     * Written by setDescription despite the shorter field name.
     */
    private String desc;

    public void setTeacherId(long teacherId) {
        this.teacherid = teacherId;
    }

    public void setTutorialExerciseId(long tutorialExerciseId) {
        this.tutorialexerciseid = tutorialExerciseId;
    }

    public void setStarNum(int starNum) {
        this.starnum = starNum;
    }

    public void setDescription(String description) {
        this.desc = description;
    }
}
