/*
 * Holds a paged response of exercises. DataEntity carries the total, the page number and a result
 * list; each result holds its questions, and each question holds its content and its options. Only
 * getters exist, so every value comes from whatever deserializes the response. This class shares
 * its simple name with entity.ExerciseEntity, so the import decides which one code means.
 */
package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 试卷习题分页返回结果
 */
public class ExerciseEntity extends BaseEntity<ExerciseEntity.DataEntity> {

    public static class DataEntity {

        private int total;
        private int pageNum;
        /**
         * Null when the response leaves the list out, since nothing here initialises it.
         */
        private List<ResultEntity> result;

        public int getTotal() {
            return total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity {

            private List<QuestionsEntity> questions;

            public List<QuestionsEntity> getQuestions() {
                return questions;
            }

            public static class QuestionsEntity {

                private String content;
                private List<OptionsEntity> options;

                public String getContent() {
                    return content;
                }

                public List<OptionsEntity> getOptions() {
                    return options;
                }

                public static class OptionsEntity {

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
        }
    }
}
