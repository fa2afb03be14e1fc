/*
 * Records how one question was answered: id and display number, whether it is objective, score,
 * text answer and photo keys. A log holds its sub questions' logs in littleQuestionInfoLogs,
 * nesting to any depth. It also holds the real exercise and question ids behind them in
 * realQuestionsInfo. Both classes implement Serializable, so a whole tree of logs can be
 * serialized with the ExerciseEntity that holds it.
 */
package com.belderen.client.homework.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 题目作答记录
 **/

public class QuestionLogEntity implements Serializable {

    /**
     * 题目id
     */
    private long questionId;

    /**
     * 题目编号
     */
    private String questionIndexNo;

    /**
     * 是否客观题
     */
    private boolean isObjective;

    /**
     * 判题分数
     */
    private double judgeScore;

    /**
     * 用户答案
     */
    private String userAnswer;

    /**
     * 照片
     */
    private List<String> photoKey;

    /**
     * 小题信息
     */
    private List<QuestionLogEntity> littleQuestionInfoLogs;

    /**
     * 真实小题信息
     */
    private List<RealQuestionInfo> realQuestionsInfo;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public boolean isObjective() {
        return isObjective;
    }

    public void setObjective(boolean objective) {
        isObjective = objective;
    }

    public String getQuestionIndexNo() {
        return questionIndexNo;
    }

    public void setQuestionIndexNo(String questionIndexNo) {
        this.questionIndexNo = questionIndexNo;
    }

    /**
     * A single string, unlike AnswerCardEntity's list of answers. Moving between the two needs a
     * join or split chosen by the caller.
     */
    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Returns the stored list, or null when unset.
     */
    public List<String> getPhotoKey() {
        return photoKey;
    }

    public void setPhotoKey(List<String> photoKey) {
        this.photoKey = photoKey;
    }

    /**
     * A primitive double, so an unset score reads as 0.0, the same as a real zero.
     */
    public double getJudgeScore() {
        return judgeScore;
    }

    public void setJudgeScore(double judgeScore) {
        this.judgeScore = judgeScore;
    }

    public List<RealQuestionInfo> getRealQuestionsInfo() {
        return realQuestionsInfo;
    }

    public void setRealQuestionsInfo(List<RealQuestionInfo> realQuestionsInfo) {
        this.realQuestionsInfo = realQuestionsInfo;
    }

    /**
     * Recursive: each sub log may hold its own sub logs, so a walk stops at a null or empty list.
     */
    public List<QuestionLogEntity> getLittleQuestionInfoLogs() {
        return littleQuestionInfoLogs;
    }

    public void setLittleQuestionInfoLogs(List<QuestionLogEntity> littleQuestionInfoLogs) {
        this.littleQuestionInfoLogs = littleQuestionInfoLogs;
    }

    /**
     * Pairs a real exercise id with a real question id. AnswerCardEntity reuses this type, and it
     * implements Serializable so the lists inside a log can be serialized with it.
     */
    public static class RealQuestionInfo implements Serializable {

        /**
         * 真实习题id
         */
        private long realExerciseId;

        /**
         * 真实题目id
         */
        private long realQuestionId;

        public long getRealExerciseId() {
            return realExerciseId;
        }

        public void setRealExerciseId(long realExerciseId) {
            this.realExerciseId = realExerciseId;
        }

        public long getRealQuestionId() {
            return realQuestionId;
        }

        public void setRealQuestionId(long realQuestionId) {
            this.realQuestionId = realQuestionId;
        }
    }
}
