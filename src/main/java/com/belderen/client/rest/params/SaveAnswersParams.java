/*
 * An int task id with the list of AnswerParam entries to save. The list is kept by reference.
 */
package com.belderen.client.rest.params;

import java.util.List;

/**
 * 保存答案参数
 */
public class SaveAnswersParams extends BaseParams {

    private int taskId;
    private List<AnswerParam> answers;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setAnswers(List<AnswerParam> answers) {
        this.answers = answers;
    }
}
