/*
 * Response data for a course evaluation. It holds whether the course is already rated, the rating,
 * and two parallel string lists. CourseEvaluationPresenter pairs the questions with the answers by
 * index.
 */
package com.belderen.component.live.course.mvp.model.entity;

import java.util.List;

public class CourseEvaluationEntity {
    /**
     * The presenter passes this to setReadOnly, so true locks the evaluation view.
     */
    private boolean comment;
    private int commentScore;
    /**
     * Controls how many rows are built: one per question.
     */
    private List<String> evaluationQuestionList;
    /**
     * Matched to questions by position. Entries beyond the question count are never shown.
     */
    private List<String> evaluationAnswerList;

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public List<String> getEvaluationAnswerList() {
        return evaluationAnswerList;
    }

    public void setEvaluationAnswerList(List<String> evaluationAnswerList) {
        this.evaluationAnswerList = evaluationAnswerList;
    }

    public List<String> getEvaluationQuestionList() {
        return evaluationQuestionList;
    }

    public void setEvaluationQuestionList(List<String> evaluationQuestionList) {
        this.evaluationQuestionList = evaluationQuestionList;
    }
}
