/*
 * Selects exercises within one task by task id and exercise id, with size as a count; all three
 * are set through setters and start at 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 获取单科练习参数
 *
 */

public class SingleAnalysisExerciseParams extends BaseParams {
    private long taskId;
    private int size;
    private long exerciseId;


    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
