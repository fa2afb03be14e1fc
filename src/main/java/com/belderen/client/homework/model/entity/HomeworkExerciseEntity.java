/*
 * Carries one homework task for answering: task id and name, a system time, a submission deadline,
 * a question count and its exercises. It is parameterized on its own type and holds exercises as
 * ExerciseEntity, the same shape AnalysisExerciseEntity uses.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 作业习题
 **/

public class HomeworkExerciseEntity extends BaseEntity<HomeworkExerciseEntity> {

    /**
     * 任务信息Id
     */
    private long taskInfoId;

    /**
     * 任务名称
     */
    private String taskName;

    /**
     * 系统时间
     */
    private long systemDate;

    /**
     * 作业有效期
     */
    private long dueSubmitDate;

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
     * systemDate and dueSubmitDate are both longs stored as received. Comparing them needs both in
     * the same unit, which nothing here converts or checks.
     */
    public long getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(long systemDate) {
        this.systemDate = systemDate;
    }

    public long getDueSubmitDate() {
        return dueSubmitDate;
    }

    public void setDueSubmitDate(long dueSubmitDate) {
        this.dueSubmitDate = dueSubmitDate;
    }

    /**
     * Kept apart from exerciseInfoViews.size(), which counts exercises, not questions.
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
