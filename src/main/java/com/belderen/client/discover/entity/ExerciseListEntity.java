/*
 * Read-only data holder for one page of exercises: the page number, a total, and the page's
 * exercises. Each exercise carries its task and exercise ids, subject, time, difficulty, content
 * and a list of questions, and each question holds its content, an objective flag and a list of
 * options.
 */
package com.belderen.client.discover.entity;

import java.util.List;

/**
 * 收藏/错题习题分页数据
 */
public class ExerciseListEntity {

    private int pageNum;
    private int total;
    private List<ResultBean> result;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int taskId;
        private int exerciseId;
        private String subjectName;
        private String taskTime;
        private float difficultyDegree;
        private String exerciseContent;
        private List<QuestionBean> question;

        public int getTaskId() {
            return taskId;
        }

        public int getExerciseId() {
            return exerciseId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public float getDifficultyDegree() {
            return difficultyDegree;
        }

        public String getExerciseContent() {
            return exerciseContent;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public static class QuestionBean {

            private String content;
            private boolean questionIsObjective;
            private List<OptionBean> option;

            public String getContent() {
                return content;
            }

            /**
             * The getter name repeats "question" because the field itself already starts with it.
             */
            public boolean isQuestionIsObjective() {
                return questionIsObjective;
            }

            public List<OptionBean> getOption() {
                return option;
            }
        }

        /**
         * Nested in ResultBean beside QuestionBean rather than inside it, though it is
         * QuestionBean's option list that holds it.
         */
        public static class OptionBean {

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
