/*
 * Response entity for a homework's exercises. BaseEntity wraps DataEntity, whose nested
 * ResultEntity describes one exercise: its index, its content, whether it is single-choice and a
 * total question count. Each exercise holds a list of questions, and each question has an index,
 * an objective flag, content and labelled options. Every nested class is static and has only
 * getters, so values come from reflection-based filling rather than from constructors.
 */
package com.belderen.client.homework.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 作业习题返回结果
 */
public class HomeworkExerciseEntity extends BaseEntity<HomeworkExerciseEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private int exerciseIndex;
            private String exerciseContent;
            private boolean oneChoiceExercise;
            private int taskQuestionSumTotal;
            /**
             * This type is the nested QuestionEntity declared below, not the model.entity
             * QuestionEntity of the same name.
             */
            private List<QuestionEntity> question;

            public int getExerciseIndex() {
                return exerciseIndex;
            }

            public String getExerciseContent() {
                return exerciseContent;
            }

            public boolean isOneChoiceExercise() {
                return oneChoiceExercise;
            }

            public int getTaskQuestionSumTotal() {
                return taskQuestionSumTotal;
            }

            public List<QuestionEntity> getQuestion() {
                return question;
            }

            /**
             * Static, so an instance can be created without an enclosing ResultEntity object.
             */
            public static class QuestionEntity {

                private int taskQuestionIndex;
                private boolean questionIsObjective;
                private String content;
                /**
                 * Options apply to objective questions. The field stays null unless filled in.
                 */
                private List<OptionEntity> option;

                public int getTaskQuestionIndex() {
                    return taskQuestionIndex;
                }

                public boolean isQuestionIsObjective() {
                    return questionIsObjective;
                }

                public String getContent() {
                    return content;
                }

                public List<OptionEntity> getOption() {
                    return option;
                }

                /**
                 * Holds an option label in option and that option's text in content.
                 */
                public static class OptionEntity {

                    private String option;
                    private String content;

                    public String getOption() {
                        return option;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
