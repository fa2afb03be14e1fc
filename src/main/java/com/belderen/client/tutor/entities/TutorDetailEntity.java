/*
 * Models a tutoring detail: the exercise text and its sub-questions, plus a nested type for a
 * student's tutoring request. Each sub-question carries a stem, an objective flag, named options
 * and a list of right answers. Every class here implements Serializable, so the whole object graph
 * can travel in an Intent or a Bundle. That holds only while each nested type stays Serializable.
 */
package com.belderen.client.tutor.entities;

import com.belderen.client.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 助学详情
 */
public class TutorDetailEntity extends BaseEntity<TutorDetailEntity> implements Serializable {

    private String exerciseContent;
    /**
     * The field has no initializer, so it is null until it is filled.
     */
    private List<QuestionEntity> question;

    public String getExerciseContent() {
        return exerciseContent;
    }

    public List<QuestionEntity> getQuestion() {
        return question;
    }

    public static class QuestionEntity implements Serializable {

        private String content;
        private boolean questionIsObjective;
        private List<OptionEntity> option;
        private List<String> rightAnswer;

        public String getContent() {
            return content;
        }

        public boolean isQuestionIsObjective() {
            return questionIsObjective;
        }

        public List<OptionEntity> getOption() {
            return option;
        }

        public List<String> getRightAnswer() {
            return rightAnswer;
        }

        public static class OptionEntity implements Serializable {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }

    public static class RequestTutorialEntity implements Serializable {

        /**
         * Request details: the requester's name, avatar, request text and request time as a long.
         */
        private String username;
        private String headerlogo;
        private String content;
        private long requestdate;

        public String getUsername() {
            return username;
        }

        public String getHeaderlogo() {
            return headerlogo;
        }

        public String getContent() {
            return content;
        }

        public long getRequestdate() {
            return requestdate;
        }
    }
}
