/*
 * Top of the answer-submission tree: task id, used time, submit time and a list of
 * ExerciseAnswerParams, each holding QuestionAnswerParams; only setters exist.
 */
package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

import java.util.List;

/**
 * <p>
 * 功能：作业答案参数
 *
 */

public class HomeworkAnswerParams extends BaseParams {

    private long taskInfoId;
    private int usedTime;
    /**
     * Boxed so it can stay null when never set, unlike the primitive fields, which default to 0.
     */
    private Long submitTime;
    private List<ExerciseAnswerParams> answers;

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    public void setAnswers(List<ExerciseAnswerParams> answers) {
        this.answers = answers;
    }


}
