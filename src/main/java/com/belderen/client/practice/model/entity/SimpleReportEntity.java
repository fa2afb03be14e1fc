/*
 * Holds the basic report payload, namely exercise, answered and correctly answered totals plus a
 * correct-answer ratio, as the data type bound to BaseEntity through the nested DataEntity.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 基本报告实体
 *
 */
public class SimpleReportEntity extends BaseEntity<SimpleReportEntity.DataEntity> {
    /**
     * The same four fields open CapabilityReportEntity.DataEntity, but the two classes share no
     * common type, so code handling both reports must read each one separately.
     */
    public static class DataEntity {
        /* 完成练习总数 */
        private int exerciseTotalCount;
        /* 答题总数 */
        private int questionTotalCount;
        /* 答对题目总数 */
        private int questionRightCount;
        /* 正确率 */
        private String rightRatio;

        public int getExerciseTotalCount() {
            return exerciseTotalCount;
        }

        public void setExerciseTotalCount(int exerciseTotalCount) {
            this.exerciseTotalCount = exerciseTotalCount;
        }

        public int getQuestionTotalCount() {
            return questionTotalCount;
        }

        public void setQuestionTotalCount(int questionTotalCount) {
            this.questionTotalCount = questionTotalCount;
        }

        public int getQuestionRightCount() {
            return questionRightCount;
        }

        public void setQuestionRightCount(int questionRightCount) {
            this.questionRightCount = questionRightCount;
        }

        /**
         * The ratio is stored as text and is not derived from questionRightCount and
         * questionTotalCount, so the two can disagree.
         */
        public String getRightRatio() {
            return rightRatio;
        }

        public void setRightRatio(String rightRatio) {
            this.rightRatio = rightRatio;
        }
    }

}
