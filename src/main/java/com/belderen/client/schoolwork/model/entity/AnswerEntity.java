/*
 * Plain holder for one blank's state: its index within a paragraph, an int right-or-wrong flag and
 * a list of answer tokens, each read and written through its own unchecked getter and setter.
 */
package com.belderen.client.schoolwork.model.entity;

import java.util.List;

/**
 * desc   : SpannableString里包含的一些重要属性
 */

public class AnswerEntity {

    /**
     * 空序号    指示段落中的第几个空
     */
    private int exerciseQuestionIndex;

    /**
     * Raw int with no range check; it reads 0 until setRightOrWrong is called.
     */
    private int rightOrWrong;

    /**
     * token内容
     */
    private List<String> studentAnswerName;

    public int getExerciseQuestionIndex() {
        return exerciseQuestionIndex;
    }

    public void setExerciseQuestionIndex(int exerciseQuestionIndex) {
        this.exerciseQuestionIndex = exerciseQuestionIndex;
    }

    public List<String> getStudentAnswerName() {
        return studentAnswerName;
    }

    public void setStudentAnswerName(List<String> studentAnswerName) {
        this.studentAnswerName = studentAnswerName;
    }

    public int getRightOrWrong() {
        return rightOrWrong;
    }

    public void setRightOrWrong(int rightOrWrong) {
        this.rightOrWrong = rightOrWrong;
    }
}
