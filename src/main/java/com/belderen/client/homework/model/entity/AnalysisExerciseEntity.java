/*
 * Carries one task's exercises with their answers and analysis: task id and name, whether marking
 * is done, a question count and the list of ExerciseEntity. It is parameterized on its own type.
 * Its fields are read and written only through plain accessors.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 答案及解析习题
 **/

public class AnalysisExerciseEntity extends BaseEntity<AnalysisExerciseEntity> {

    /**
     * 任务信息Id
     */
    private long taskInfoId;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 是否已批改
     */
    private boolean isExerciseComplete;

    /**
     * 习题数
     */
    private int questionNum;

    /**
     * 习题信息列表
     */
    private List<ExerciseEntity> exerciseInfoViews;

    public long getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Backed by the field isExerciseComplete, while the accessors are named isExerciseComplete and
     * setExerciseComplete.
     */
    public boolean isExerciseComplete() {
        return isExerciseComplete;
    }

    public void setExerciseComplete(boolean exerciseComplete) {
        isExerciseComplete = exerciseComplete;
    }

    /**
     * Stored apart from exerciseInfoViews and not computed from it. Each ExerciseEntity holds its
     * own list of questions, so this count and the list size can differ.
     */
    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public List<ExerciseEntity> getExerciseInfoViews() {
        return exerciseInfoViews;
    }

    public void setExerciseInfoViews(List<ExerciseEntity> exerciseInfoViews) {
        this.exerciseInfoViews = exerciseInfoViews;
    }
}
