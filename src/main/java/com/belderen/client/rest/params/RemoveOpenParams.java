/*
 * Identifies an open task to remove by its task type, subject and int task id. All three default
 * to 0.
 */
package com.belderen.client.rest.params;

/**
 * 移除开放式任务参数
 */
public class RemoveOpenParams extends BaseParams {

    private int taskType;
    private int subject;
    private int taskId;

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
