/*
 * One answer, made of a question index and the chosen answer string. The save-answer requests
 * collect these in lists.
 */
package com.belderen.client.rest.params;

/**
 * 单题答案：题号与所选答案
 */
public class AnswerParam extends BaseParams {

    private int index;
    private String answer;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
