/*
 * Response for the daily exercise. DataEntity holds one exercise, with its long id, its content
 * and its questions, plus a list of knowledge points named by knowledgeName. Both lists are null
 * when the response leaves them out, since nothing initialises them.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 每日一练：习题与知识点
 */
public class DayExerciseEntity extends BaseEntity<DayExerciseEntity.DataEntity> {

    public static class DataEntity {

        /**
         * A single exercise, not a list, unlike the knowledge points beside it.
         */
        private ExerciseEntity exercise;
        private List<KnowledgesEntity> knowledges;

        public ExerciseEntity getExercise() {
            return exercise;
        }

        public List<KnowledgesEntity> getKnowledges() {
            return knowledges;
        }

        public static class ExerciseEntity {

            private long exerciseId;
            private String exerciseContent;
            /**
             * The field is named question but holds the whole list, and getQuestion returns all of
             * it.
             */
            private List<QuestionEntity> question;

            public long getExerciseId() {
                return exerciseId;
            }

            public String getExerciseContent() {
                return exerciseContent;
            }

            public List<QuestionEntity> getQuestion() {
                return question;
            }

            public static class QuestionEntity {

                private String content;

                public String getContent() {
                    return content;
                }
            }
        }

        public static class KnowledgesEntity {

            private String knowledgeName;

            public String getKnowledgeName() {
                return knowledgeName;
            }
        }
    }
}
