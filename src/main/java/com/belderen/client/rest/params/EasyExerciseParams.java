/*
 * Request parameters for an exercise, added to BaseParams. They name a knowledge point and a
 * chapter by id and add a subject code, a difficulty, a size, a task type code and a task name.
 * Numeric fields default to 0 and the task name to null until set. Every setter stores its
 * argument unchanged, so any range rule for difficulty or size lies with the code that reads them.
 */
package com.belderen.client.rest.params;

/**
 * Plain bean with no logic; only the accessors below touch its fields.
 */
public class EasyExerciseParams extends BaseParams{

    /**
     * 知识点id
     */
    private long knowledgeId;

    /**
     * 章id
     */
    private long chapterId;

    /**
     * 学科
     */
    private int  subjectCode;

    /**
     * 难易程度
     */
    private int difficulty;

    /**
     * 该参数列表长度
     */
    private int size;

    /**
     * 练习所属类型
     */
    private int taskTypeCode;

    /**
     * 测试名称
     */
    private String taskName;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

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

    /**
     * Returns the size as stored, 0 if it was never set.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * The task type is an int code whose values are not defined in this class.
     */
    public int getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(int taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    /**
     * Returns null until a task name is set.
     */
    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
