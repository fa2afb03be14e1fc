/*
 * Holds one task info id as a long.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 任务id参数
 */
public class TaskParam extends BaseParams {

    private long taskInfoId;

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }
}
