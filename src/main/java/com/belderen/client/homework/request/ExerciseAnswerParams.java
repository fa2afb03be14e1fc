/*
 * Answer payload for one exercise: its id plus one QuestionAnswerParams per question, nested in
 * HomeworkAnswerParams answers, with setters only.
 */
package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

import java.util.List;

/**
 * <p>
 * 功能：学案答案参数
 *
 */

public class ExerciseAnswerParams extends BaseParams {
    private long exerciseId;
    private List<QuestionAnswerParams> questions;

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setQuestions(List<QuestionAnswerParams> questions) {
        this.questions = questions;
    }


}
