/*
 * Identifies one exercise within a task, for adding or removing it as a favorite.
 */
package com.belderen.client.rest.params;

/**
 * 收藏/取消收藏习题参数
 */
public class FavoriteParams extends BaseParams {

    private long taskId;
    private long exerciseId;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
