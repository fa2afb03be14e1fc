/*
 * Describes a wrong-question exercise to generate: a subject code, a question count, a task type
 * code and a task name, each with a getter and a setter.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 错题练习参数
 */

public class ErrorExerciseParams extends BaseParams {
    private int subjectCode;

    /**
     * Number of questions, left at 0 when setSize is never called; taskName, the only reference
     * field, defaults to null instead.
     */
    private int size;
    /**
     * 类型code
     */
    private int taskTypeCode;
    /**
     * 任务名称
     */
    private String taskName;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSize() {
        return size;
    }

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

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
