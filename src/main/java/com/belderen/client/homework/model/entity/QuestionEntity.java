/*
 * Serializable model of one question. It holds the question's id, number and index, its type code
 * and name, an objective flag, the content and options, the student's and the correct answers, the
 * analysis and the knowledge points. littleQuestionInfoViews holds sub-questions of this same
 * class, so a question can carry a tree of nested questions. OptionEntity is also Serializable, so
 * serializing a question carries its options and sub-questions with it. There are no setters, so
 * fields change only through reflection-based code and otherwise stay at their defaults.
 */
package com.belderen.client.homework.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 小题信息
 */
public class QuestionEntity implements Serializable {

    private long questionId;
    private String questionNo;
    private int questionIndex;
    private int questionTypeCode;
    private String questionTypeName;
    private boolean objective;
    private String questionContent;
    private List<OptionEntity> options;
    /**
     * Answers are lists of strings, so one question can carry several answers. The list stays null
     * unless filled in.
     */
    private List<String> userAnswer;
    private List<String> rightAnswer;
    private String analysis;
    private List<String> knowledges;
    /**
     * Sub-questions reuse this class, so nesting can go to any depth. Every nested element is
     * Serializable as well.
     */
    private List<QuestionEntity> littleQuestionInfoViews;

    public long getQuestionId() {
        return questionId;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getQuestionTypeCode() {
        return questionTypeCode;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public boolean isObjective() {
        return objective;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public List<OptionEntity> getOptions() {
        return options;
    }

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    public List<String> getRightAnswer() {
        return rightAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<String> getKnowledges() {
        return knowledges;
    }

    public List<QuestionEntity> getLittleQuestionInfoViews() {
        return littleQuestionInfoViews;
    }

    /**
     * Pairs an option label with its content text. It is Serializable so options survive when the
     * enclosing question is serialized.
     */
    public static class OptionEntity implements Serializable {

        private String optionName;
        private String optionContent;

        public String getOptionName() {
            return optionName;
        }

        public String getOptionContent() {
            return optionContent;
        }
    }
}
