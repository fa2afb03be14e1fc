/*
 * Error report for an exercise: which exercise and question, an int code for the error type, and a
 * free-text description. The code and the text are set separately, and nothing here keeps them
 * consistent.
 */
package com.belderen.client.rest.params;

/**
 * 习题纠错参数
 */
public class ReportErrorParams extends BaseParams {

    private long exerciseId;
    private long questionId;
    private int errorTypeCode;
    private String errorTypeDesc;

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setErrorTypeCode(int errorTypeCode) {
        this.errorTypeCode = errorTypeCode;
    }

    public void setErrorTypeDesc(String errorTypeDesc) {
        this.errorTypeDesc = errorTypeDesc;
    }
}
