/*
 * Holds a student's knowledge-point mastery summary as a plain bean. DataEntity, the payload bound
 * to BaseEntity, carries overall counts, a rate, a list of ability strings and a flat list of
 * per-point entries. Getters and setters only store and return values, so knowledgePointNum is
 * never derived from the size of knowledgePoints.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 学生知识点掌握情况
 */

@SuppressWarnings("unused")
public class KnowledgeDiagnosisEntity extends BaseEntity<KnowledgeDiagnosisEntity.DataEntity> {

    @SuppressWarnings("ALL")
    public static class DataEntity {

        private int totalExerciseNum;
        private int questionNum;
        /**
         * A float with no range enforced here, so whether it is a fraction or a percentage depends
         * on whoever sets it.
         */
        private float rate;
        private int knowledgePointNum;
        /**
         * Both lists are kept by reference and stay null until their setters are called.
         */
        private List<String> ablityList;
        private List<KnowledgePointsEntity> knowledgePoints;


        public int getTotalExerciseNum() {
            return totalExerciseNum;
        }

        public void setTotalExerciseNum(int totalExerciseNum) {
            this.totalExerciseNum = totalExerciseNum;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public int getKnowledgePointNum() {
            return knowledgePointNum;
        }

        public void setKnowledgePointNum(int knowledgePointNum) {
            this.knowledgePointNum = knowledgePointNum;
        }

        public List<String> getAblityList() {
            return ablityList;
        }

        public void setAblityList(List<String> ablityList) {
            this.ablityList = ablityList;
        }

        public List<KnowledgePointsEntity> getKnowledgePoints() {
            return knowledgePoints;
        }

        public void setKnowledgePoints(List<KnowledgePointsEntity> knowledgePoints) {
            this.knowledgePoints = knowledgePoints;
        }

        /**
         * One entry per knowledge point. Unlike the report tree in ExamPracticeReportEntity, it
         * has no children list, so the points form a single flat level.
         */
        @SuppressWarnings("ALL")
        public static class KnowledgePointsEntity {

            private long knowledgeId;
            private String knowledgeName;
            private float rate;

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public void setKnowledgeName(String knowledgeName) {
                this.knowledgeName = knowledgeName;
            }

            public long getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(long knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            /**
             * The per-point rate is separate from DataEntity's overall rate; nothing here averages
             * the points into it.
             */
            public float getRate() {
                return rate;
            }

            public void setRate(float rate) {
                this.rate = rate;
            }
        }
    }

}
