/*
 * Response for a practice report. DataEntity carries the title, the question total, right and
 * error counts, a separate rightNum, the right ratio as text, average difficulty, used time, the
 * share title, content and image MD5, and two lists. The question list locates each question by
 * three indexes and gives a rightOrWrong int. The knowledge list gives each knowledge point's id,
 * name, right ratio and average difficulty. There are no setters, so the report holds exactly what
 * the response held.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 练习报告
 */
public class PracticeReportEntity extends BaseEntity<PracticeReportEntity.DataEntity> {

    public static class DataEntity {

        private String title;
        private int questionTotalCount;
        private int rightCount;
        private int errorCount;
        private int rightNum;
        /**
         * The ratio is a string, so any percent sign or rounding comes from the server; the
         * average difficulty beside it is a float.
         */
        private String rightRatio;
        private float avgDifficultyDegree;
        private int usedTime;
        private String shareTitle;
        private String shareContent;
        private String shareImageMD5;
        private List<QuestionEntity> question;
        private List<KnowledgeEntity> knowledge;

        public String getTitle() {
            return title;
        }

        public int getQuestionTotalCount() {
            return questionTotalCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public int getRightNum() {
            return rightNum;
        }

        public String getRightRatio() {
            return rightRatio;
        }

        public float getAvgDifficultyDegree() {
            return avgDifficultyDegree;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImageMD5() {
            return shareImageMD5;
        }

        public List<QuestionEntity> getQuestion() {
            return question;
        }

        public List<KnowledgeEntity> getKnowledge() {
            return knowledge;
        }

        public static class QuestionEntity {

            private int taskExerciseIndex;
            private int taskQuestionIndex;
            private int exerciseQuestionIndex;
            /**
             * An int rather than a boolean; this class does not interpret its values.
             */
            private int rightOrWrong;

            public int getTaskExerciseIndex() {
                return taskExerciseIndex;
            }

            public int getTaskQuestionIndex() {
                return taskQuestionIndex;
            }

            public int getExerciseQuestionIndex() {
                return exerciseQuestionIndex;
            }

            public int getRightOrWrong() {
                return rightOrWrong;
            }
        }

        public static class KnowledgeEntity {

            private long knowledgeId;
            private String knowledgeName;
            private String rightRatio;
            /**
             * Named avgDifficulty here but avgDifficultyDegree on DataEntity, so the two getters
             * have different names.
             */
            private float avgDifficulty;

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public String getRightRatio() {
                return rightRatio;
            }

            public float getAvgDifficulty() {
                return avgDifficulty;
            }
        }
    }
}
