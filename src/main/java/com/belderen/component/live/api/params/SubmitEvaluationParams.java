/*
 * Request parameters for sending a course evaluation: the course id, a numeric score and the
 * answer strings. Each value is set through its own setter.
 */
package com.belderen.component.live.api.params;

import com.belderen.component.commonsdk.base.RequestParam;

import java.util.List;

public class SubmitEvaluationParams extends RequestParam {

    private long courseId;
    private int score;
    private List<String> evaluationAnswerList;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show up here.
     */
    public void setEvaluationAnswerList(List<String> evaluationAnswerList) {
        this.evaluationAnswerList = evaluationAnswerList;
    }
}
