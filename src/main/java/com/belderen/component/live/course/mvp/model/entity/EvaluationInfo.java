/*
 * Holds one evaluation question with its answer text; EvaluationAdapter shows the question and
 * writes whatever the user types back through setAnswerContent, so this object is where the typed
 * answer is stored.
 */
package com.belderen.component.live.course.mvp.model.entity;

/**
 * 课程评价的一道题及其回答
 */
public class EvaluationInfo {

    private String questionContent;
    private String answerContent;

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }
}
