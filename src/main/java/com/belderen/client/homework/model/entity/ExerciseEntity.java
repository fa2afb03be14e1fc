/*
 * Describes one exercise: number, id, content, type code and name, source, difficulty, its
 * questions and, in the wrong-question book, the per-question answer records. It implements
 * Serializable, so serializing one also writes every element of questionInfoViews and
 * questionInfoLogs. Both element types must be serializable or writing fails with
 * NotSerializableException.
 */
package com.belderen.client.homework.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 习题实体
 **/

public class ExerciseEntity implements Serializable {

    /**
     * 习题编号
     */
    private String exerciseNo;

    /**
     * 习题id
     */
    private long exerciseId;

    /**
     * 习题内容
     */
    private String exerciseContent;

    /**
     * 题型编号
     */
    private int exerciseTypeCode;

    /**
     * 题型
     */
    private String exerciseTypeName;

    /**
     * 出处
     */
    private String exerciseSources;

    /**
     * 难度系数
     */
    private int difficult;

    /**
     * 题目信息列表
     */
    private List<QuestionEntity> questionInfoViews;

    /**
     * 错题本里面的题目作答记录，有些可能为空
     */
    private List<QuestionLogEntity> questionInfoLogs;

    public String getExerciseNo() {
        return exerciseNo;
    }

    public void setExerciseNo(String exerciseNo) {
        this.exerciseNo = exerciseNo;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * Stored exactly as received. Nothing here parses or escapes it.
     */
    public String getExerciseContent() {
        return exerciseContent;
    }

    public void setExerciseContent(String exerciseContent) {
        this.exerciseContent = exerciseContent;
    }

    /**
     * The type code and the type name are separate fields, and nothing keeps them in step.
     */
    public int getExerciseTypeCode() {
        return exerciseTypeCode;
    }

    public void setExerciseTypeCode(int exerciseTypeCode) {
        this.exerciseTypeCode = exerciseTypeCode;
    }

    public String getExerciseTypeName() {
        return exerciseTypeName;
    }

    public void setExerciseTypeName(String exerciseTypeName) {
        this.exerciseTypeName = exerciseTypeName;
    }

    public String getExerciseSources() {
        return exerciseSources;
    }

    public void setExerciseSources(String exerciseSources) {
        this.exerciseSources = exerciseSources;
    }

    /**
     * A plain int with no range check.
     */
    public int getDifficult() {
        return difficult;
    }

    public void setDifficult(int difficult) {
        this.difficult = difficult;
    }

    public List<QuestionEntity> getQuestionInfoViews() {
        return questionInfoViews;
    }

    public void setQuestionInfoViews(List<QuestionEntity> questionInfoViews) {
        this.questionInfoViews = questionInfoViews;
    }

    /**
     * The field note allows these records to be missing, so check for null first. Do not assume
     * this list lines up index by index with questionInfoViews.
     */
    public List<QuestionLogEntity> getQuestionInfoLogs() {
        return questionInfoLogs;
    }

    public void setQuestionInfoLogs(List<QuestionLogEntity> questionInfoLogs) {
        this.questionInfoLogs = questionInfoLogs;
    }
}
