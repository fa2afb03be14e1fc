/*
 * Fetches a practice by long task id. It also carries the task name and the page number, page size
 * and size values that the other exercise requests use.
 */
package com.belderen.client.rest.params;

/**
 * 按任务id获取练习参数
 */
public class TaskIdExerciseParam extends BaseParams {

    private long taskId;
    private String taskName;
    private int pageNum;
    private int pageSize;
    private int size;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
