/*
 * Models the questions of a practice. DataEntity and ResultEntity hold no fields and only nest
 * QuestionEntity. QuestionEntity carries a question's long id, two int indexes, whether it is
 * objective, an answer count, its content and its options. Each option pairs a label string with
 * its content. The class shares its simple name with the paged ExerciseEntity in practice.model,
 * so the import decides which one is meant.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 练习习题
 */
public class ExerciseEntity extends BaseEntity<ExerciseEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            public static class QuestionEntity {

                private long questionId;
                private int taskQuestionIndex;
                private int exerciseQuestionIndex;
                private boolean questionIsObjective;
                private int answerNum;
                private String content;
                private List<OptionEntity> option;

                public long getQuestionId() {
                    return questionId;
                }

                public int getTaskQuestionIndex() {
                    return taskQuestionIndex;
                }

                public int getExerciseQuestionIndex() {
                    return exerciseQuestionIndex;
                }

                public boolean isQuestionIsObjective() {
                    return questionIsObjective;
                }

                public int getAnswerNum() {
                    return answerNum;
                }

                public String getContent() {
                    return content;
                }

                public List<OptionEntity> getOption() {
                    return option;
                }

                public static class OptionEntity {

                    /**
                     * This string field is also called option: OptionEntity.getOption returns this
                     * label, while QuestionEntity.getOption returns the list of options.
                     */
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
