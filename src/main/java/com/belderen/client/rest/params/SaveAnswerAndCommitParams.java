/*
 * Holds the same fields as SaveAnswersParams, an int task id and a list of AnswerParam, for saving
 * and submitting in one request.
 */
package com.belderen.client.rest.params;

import java.util.List;

/**
 * 保存答案并提交参数
 */
public class SaveAnswerAndCommitParams extends BaseParams {

    private int taskId;
    private List<AnswerParam> answers;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setAnswers(List<AnswerParam> answers) {
        this.answers = answers;
    }
}
