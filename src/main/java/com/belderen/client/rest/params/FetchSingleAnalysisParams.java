/*
 * Request parameters for one exercise's analysis within a task, plus an extra size value. All
 * fields are 0 until set.
 */
package com.belderen.client.rest.params;

/**
 * 获取单题解析参数
 */
public class FetchSingleAnalysisParams extends BaseParams {

    private long taskId;
    private long exerciseId;
    private int size;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
