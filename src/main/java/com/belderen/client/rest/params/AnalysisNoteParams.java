package com.belderen.client.rest.params;

/**
 * 保存或删除解析笔记参数
 */
public class AnalysisNoteParams extends BaseParams {

    private long taskId;
    private long exerciseId;
    private long questionId;
    private String noteContent;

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
}
