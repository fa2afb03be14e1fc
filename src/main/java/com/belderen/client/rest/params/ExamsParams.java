/*
 * Holds the settings for creating an exam task: its name, subject code, task type code, topic id
 * and question count.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * Every field here is a boxed type, so each starts as null and a caller can leave a value unset
 * instead of passing 0. The getters then return null, so assigning one to an int without a check
 * throws NullPointerException.
 */
public class ExamsParams extends BaseParams {
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 科目code
     */
    private Integer subjectCode;
    /**
     * 任务类型code
     */
    private Integer taskTypeCode;
    /**
     * topicId
     */
    private Long topicId;
    /**
     * 题目数量
     */
    private Integer size;


    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Integer getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(Integer taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
