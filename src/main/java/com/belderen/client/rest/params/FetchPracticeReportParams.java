/*
 * Carries the task id whose practice report is requested.
 */
package com.belderen.client.rest.params;

/**
 * 获取练习报告参数
 */
public class FetchPracticeReportParams extends BaseParams {

    private long taskId;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
