/*
 * Describes one cell of an answer card: the exercise and question it belongs to, its display
 * numbers, whether it is objective, and the student's text answers and photos. Unlike
 * ExerciseEntity and QuestionLogEntity, it does not implement Serializable. It reuses
 * QuestionLogEntity.RealQuestionInfo to hold the real question ids of sub questions.
 */
package com.belderen.client.homework.model.entity;

import java.util.List;

public class AnswerCardEntity {

    /**
     * 习题id
     */
    private long exerciseId;

    /**
     * 习题下标
     */
    private int exerciseIndex;

    /**
     * 习题创建的小题在有效习题下的索引值，若为-1说明无题
     */
    private int exerciseQuestionIndex = -1;

    /**
     * 题目id
     */
    private long questionId;

    /**
     * 题目如果包含小题只保存小题的真实questionID
     */
    private List<QuestionLogEntity.RealQuestionInfo> realQuestionInfos;

    /**
     * 题目编号
     */
    private String questionNo;

    /**
     * 经过排序后的题目下标
     */
    private String questionIndexNo;

    /**
     * 是否是客观题
     */
    private boolean isObjective;

    /**
     * 学生答案
     */
    private List<String> studentAnswer;

    /**
     * 照片
     */
    private List<String> answerPhoto;

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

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

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    /**
     * questionNo and questionIndexNo are two separate strings. Setting one leaves the other
     * unchanged.
     */
    public String getQuestionIndexNo() {
        return questionIndexNo;
    }

    public void setQuestionIndexNo(String questionIndexNo) {
        this.questionIndexNo = questionIndexNo;
    }

    /**
     * Returns the stored list, or null when unset. It can hold several answers, unlike
     * QuestionLogEntity, which keeps one userAnswer string.
     */
    public List<String> getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(List<String> studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public List<String> getAnswerPhoto() {
        return answerPhoto;
    }

    public void setAnswerPhoto(List<String> answerPhoto) {
        this.answerPhoto = answerPhoto;
    }

    public int getExerciseIndex() {
        return exerciseIndex;
    }

    public void setExerciseIndex(int exerciseIndex) {
        this.exerciseIndex = exerciseIndex;
    }

    /**
     * Starts at -1, which the field note reads as no question. Check for -1 before using it as a
     * list index, because List.get with a negative index throws IndexOutOfBoundsException.
     */
    public int getExerciseQuestionIndex() {
        return exerciseQuestionIndex;
    }

    public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
        this.exerciseQuestionIndex = exerciseQuestionIndex;
    }

    /**
     * Null until set. The field note limits it to the real ids of sub questions.
     */
    public List<QuestionLogEntity.RealQuestionInfo> getRealQuestionInfos() {
        return realQuestionInfos;
    }

    public void setRealQuestionInfos(List<QuestionLogEntity.RealQuestionInfo> realQuestionInfos) {
        this.realQuestionInfos = realQuestionInfos;
    }
}
