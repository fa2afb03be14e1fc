/*
 * Holds only the task id whose answer card is fetched.
 */
package com.belderen.client.rest.params;

/**
 * 获取答题卡参数
 */
public class AnswersCardParams extends BaseParams {

    private long taskId;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
