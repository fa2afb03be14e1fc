/*
 * Request parameters carrying only one task id, set through its single setter.
 */
package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

public class TaskInfoIdParams extends BaseParams{
    private long taskInfoId;

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }
}
