/*
 * A single-field BaseParams subclass; taskCount is 0 until set, so an unfilled instance carries a
 * limit of 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 作业数目统计参数
 */

public class TaskCountParams extends BaseParams {

    /**
     * 返回最近多少条
     */
    private int taskCount;

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }
}
