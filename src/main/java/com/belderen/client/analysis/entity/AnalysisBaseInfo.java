/*
 * Serializable bean holding the base information of one analysis: exercise and subject
 * identifiers, source, answer photos, teacher and tutoring details, the owning task, flags for
 * single-question and practice analysis, and a list position. It has no logic; each field is read
 * and written through a plain getter and setter, and three constants name the tutoring states kept
 * in tutorState. Since no serialVersionUID is declared, the JVM derives one from the class
 * structure, so adding, removing or retyping fields makes earlier serialized instances fail to
 * deserialize.
 */
package com.belderen.client.analysis.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 点评基本信息
 */
public class AnalysisBaseInfo implements Serializable {
    private int exerciseId;
    private int questionCount;
    private int questionTotalCount;
    private String subjectName;                           //科目名称
    private int subjectCode;                              //科目code
    private String source;                                //来源
    private ArrayList<String> answerPhotos;               // 点评的答案照片
    private boolean hasTeacher;                           // 是否有老师
    private long teacherId;                               // 老师ID
    /**
     * Held apart from exerciseId, and as a long while exerciseId is an int.
     */
    private long tutorExerciseId;
    private int tutorState;                               // 此次点评请求辅导的状态: 0为没请求辅导, 1为请求了辅导, 2为辅导已经完成
    private String mainContent;
    private String teacherAvatarKey;
    private String teacherName;
    private long taskId;
    private boolean single;                               // 单题解析
    private boolean practice;                             // 练习的解析
    private int position;                                 // 在列表中的位置

    /**
     * These constants match the 0, 1 and 2 values described on tutorState, but setTutorState does
     * not check that a value is one of them.
     */
    public static final int TUTOR_STATE_NONE = 0;
    public static final int TUTOR_STATE_REQUESTED = 1;
    public static final int TUTOR_STATE_DONE = 2;

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public ArrayList<String> getAnswerPhotos() {
        return answerPhotos;
    }

    /**
     * The list reference is stored and later returned as is, so changes a caller makes through it
     * are seen by every holder of this object.
     */
    public void setAnswerPhotos(ArrayList<String> answerPhotos) {
        this.answerPhotos = answerPhotos;
    }

    public int getQuestionTotalCount() {
        return questionTotalCount;
    }

    public void setQuestionTotalCount(int questionTotalCount) {
        this.questionTotalCount = questionTotalCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isHasTeacher() {
        return hasTeacher;
    }

    /**
     * Set independently of teacherId, teacherName and teacherAvatarKey; nothing here keeps these
     * fields in step.
     */
    public void setHasTeacher(boolean hasTeacher) {
        this.hasTeacher = hasTeacher;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getTutorExerciseId() {
        return tutorExerciseId;
    }

    public void setTutorExerciseId(long tutorExerciseId) {
        this.tutorExerciseId = tutorExerciseId;
    }

    public int getTutorState() {
        return tutorState;
    }

    /**
     * Accepts any int; code that reads it should compare against the TUTOR_STATE constants.
     */
    public void setTutorState(int tutorState) {
        this.tutorState = tutorState;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatarKey() {
        return teacherAvatarKey;
    }

    public void setTeacherAvatarKey(String teacherAvatarKey) {
        this.teacherAvatarKey = teacherAvatarKey;
    }

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isPractice() {
        return practice;
    }

    public void setPractice(boolean practice) {
        this.practice = practice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
