/*
 * Specifies an exercise generated from one knowledge point: subject code, knowledge id, question
 * count, task type code and task name.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 生成练习
 *
 */

public class KnowledgeExerciseParams extends BaseParams {
    private int subjectCode;
    /**
     * A long id that selects the knowledge point; it is 0 if never set.
     */
    private long knowledgeId;
    private int size;
    private int taskTypeCode;
    /**
     * Null until setTaskName is called; no length or emptiness check is made here.
     */
    private String taskName;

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
