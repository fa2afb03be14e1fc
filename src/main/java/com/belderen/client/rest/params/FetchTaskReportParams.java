/*
 * Carries the task id whose homework report is requested.
 */
package com.belderen.client.rest.params;

/**
 * 获取作业报告参数
 */
public class FetchTaskReportParams extends BaseParams {

    private long taskId;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
