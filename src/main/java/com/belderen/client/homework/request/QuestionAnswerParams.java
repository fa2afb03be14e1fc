/*
 * Answer for one question: its id, the answer as a list of strings and any attached photos, nested
 * in ExerciseAnswerParams questions.
 */
package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

import java.util.List;

/**
 * <p>
 * 功能：小题答案参数
 *
 */

public class QuestionAnswerParams extends BaseParams {
    private long questionId;
    private List<String> answer; // 答题答案
    /**
     * Each photo is described by its own PhotoInfoParams entry.
     */
    private List<PhotoInfoParams> photoInfos;

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public void setPhotoInfos(List<PhotoInfoParams> photoInfos) {
        this.photoInfos = photoInfos;
    }

}
