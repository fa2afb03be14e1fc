/*
 * Request parameters for a difficulty exercise, combining a knowledge point, a subject, a
 * difficulty, a question count and a task type and name on top of BaseParams.
 */
package com.belderen.client.rest.params;

/**
 * 难度练习 请求参数
 *
 */
public class DifficultyExerciseParams extends BaseParams {
    /* 知识点ID */
    private long knowledgeId;
    /* 学科类型码 */
    private int subjectCode;
    /* 难度 */
    private int difficulty;
    /* 题目数量 */
    private int size;
    /* 任务类型码 */
    private int taskTypeCode;
    /* 任务名称 */
    private String taskName;

    public long getKnowledgeId() {
        return knowledgeId;
    }

    /**
     * knowledgeId is a long, unlike the int codes beside it, so pass it through without narrowing
     * it to int.
     */
    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getSize() {
        return size;
    }

    /**
     * No range check is made; a zero or negative size is stored as given, and 0 is also the value
     * when the setter is never called.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public int getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(int taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * taskName stays null until set, the only field here without a primitive default.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
