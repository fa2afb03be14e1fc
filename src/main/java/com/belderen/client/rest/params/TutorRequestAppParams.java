/*
 * Parameters for requesting tutoring: teacher, class, subject and exercise ids, free-text content
 * and category types.
 */
package com.belderen.client.rest.params;

/**
 *  请求辅导接口参数类
 */
public class TutorRequestAppParams extends BaseParams {

    private long teacherid;
    private long classid;
    private int subjectid;
    private long exerciseid;
    /**
     * Stays null until setContent is called.
     */
    private String content;
    /**
     * setCategoryTypes stores the caller's array itself, so later writes to that array change what
     * this object holds.
     */
    private int[] categorytypes;

    public void setClassId(long classId){
        this.classid = classId;
    }

    public void setSubjectId(int subjectId){
        this.subjectid = subjectId;
    }

    public void setExerciseId(long exerciseId){
        this.exerciseid = exerciseId;
    }

    public void setTeacherId(long teacherId){
        this.teacherid = teacherId;
    }

    public void setContent(String content){
        this.content = content;
    }

    public void setCategoryTypes(int[] categoryTypes){
        this.categorytypes = categoryTypes;
    }
}
