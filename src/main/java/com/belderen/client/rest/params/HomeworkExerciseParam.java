package com.belderen.client.rest.params;

/**
 * 获取作业习题参数
 */
public class HomeworkExerciseParam extends BaseParams {

    private int taskId;
    private int pageNum;
    private int pageSize;
    private int size;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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
