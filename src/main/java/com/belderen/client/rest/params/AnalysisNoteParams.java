/*
 * Request parameters for saving or deleting a note on an exercise analysis: the task, exercise and
 * question ids, the note text and a list of photo keys.
 */
package com.belderen.client.rest.params;

import java.util.List;

/**
 * 保存或删除解析笔记参数
 */
public class AnalysisNoteParams extends BaseParams {

    private long taskId;
    private long exerciseId;
    private long questionId;
    private String noteContent;
    /**
     * The list is stored by reference, so changing the passed list afterwards changes what this
     * object holds.
     */
    private List<String> notePhotoKeys;

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public void setNotePhotoKeys(List<String> notePhotoKeys) {
        this.notePhotoKeys = notePhotoKeys;
    }
}
