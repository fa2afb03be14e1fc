/*
 * Holds the capability report payload for a subject: the same four totals as the basic report,
 * five numbered pairs of a question count and a ratio, a list of difficulty values and an average
 * difficulty. The outer class adds no members of its own; it only binds the type parameter of
 * BaseEntity to the nested DataEntity, so all report fields live in that nested class.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 能力报告实体
 *
 */
public class CapabilityReportEntity extends BaseEntity<CapabilityReportEntity.DataEntity> {

    /**
     * Plain bean with one getter and one setter per field and no checks, so counts may be any int
     * and ratios any string, null included; nothing here ties a ratio to its count or to the
     * totals above.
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
        /**
         * The five pairs below share one pattern, numbered one to five by name: an int count
         * beside a String ratio, with the ratio kept as text rather than computed from the count.
         */
        private int oneQuestionTotalCount;
        private String oneQuestionRatio;
        private int twoQuestionTotalCount;
        private String twoQuestionRatio;
        private int threeQuestionTotalCount;
        private String threeQuestionRatio;
        /**
         * Names switch to ordinal form here (fourth, fifth) while the first three use cardinal
         * words (one, two, three); use each name exactly as it stands when adding or renaming
         * accessors.
         */
        private int fourthQuestionTotalCount;
        private String fourthQuestionRatio;
        private int fifthQuestionTotalCount;
        private String fifthQuestionRatio;
        /* 难度运用 */
        private List<Integer> diffCapacity;
        /* 平均练习难度 */
        private float averageDiff;

        /**
         * Int counts are 0 until set, so a 0 may mean either no finished exercises or a value that
         * was never filled in.
         */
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
         * Returned as stored text, not a number; a caller that needs arithmetic or comparison has
         * to parse it, and it is null until setRightRatio is called.
         */
        public String getRightRatio() {
            return rightRatio;
        }

        public void setRightRatio(String rightRatio) {
            this.rightRatio = rightRatio;
        }

        public int getOneQuestionTotalCount() {
            return oneQuestionTotalCount;
        }

        public void setOneQuestionTotalCount(int oneQuestionTotalCount) {
            this.oneQuestionTotalCount = oneQuestionTotalCount;
        }

        public String getOneQuestionRatio() {
            return oneQuestionRatio;
        }

        public void setOneQuestionRatio(String oneQuestionRatio) {
            this.oneQuestionRatio = oneQuestionRatio;
        }

        public int getTwoQuestionTotalCount() {
            return twoQuestionTotalCount;
        }

        public void setTwoQuestionTotalCount(int twoQuestionTotalCount) {
            this.twoQuestionTotalCount = twoQuestionTotalCount;
        }

        public String getTwoQuestionRatio() {
            return twoQuestionRatio;
        }

        public void setTwoQuestionRatio(String twoQuestionRatio) {
            this.twoQuestionRatio = twoQuestionRatio;
        }

        public int getThreeQuestionTotalCount() {
            return threeQuestionTotalCount;
        }

        public void setThreeQuestionTotalCount(int threeQuestionTotalCount) {
            this.threeQuestionTotalCount = threeQuestionTotalCount;
        }

        public String getThreeQuestionRatio() {
            return threeQuestionRatio;
        }

        public void setThreeQuestionRatio(String threeQuestionRatio) {
            this.threeQuestionRatio = threeQuestionRatio;
        }

        public int getFourthQuestionTotalCount() {
            return fourthQuestionTotalCount;
        }

        public void setFourthQuestionTotalCount(int fourthQuestionTotalCount) {
            this.fourthQuestionTotalCount = fourthQuestionTotalCount;
        }

        public String getFourthQuestionRatio() {
            return fourthQuestionRatio;
        }

        public void setFourthQuestionRatio(String fourthQuestionRatio) {
            this.fourthQuestionRatio = fourthQuestionRatio;
        }

        public int getFifthQuestionTotalCount() {
            return fifthQuestionTotalCount;
        }

        public void setFifthQuestionTotalCount(int fifthQuestionTotalCount) {
            this.fifthQuestionTotalCount = fifthQuestionTotalCount;
        }

        public String getFifthQuestionRatio() {
            return fifthQuestionRatio;
        }

        public void setFifthQuestionRatio(String fifthQuestionRatio) {
            this.fifthQuestionRatio = fifthQuestionRatio;
        }

        /**
         * Returns the field's list reference itself, so changes a caller makes to it are seen by
         * this object; null until setDiffCapacity is called.
         */
        public List<Integer> getDiffCapacity() {
            return diffCapacity;
        }

        /**
         * Stores the caller's list reference without copying it, so later edits to that list show
         * through getDiffCapacity.
         */
        public void setDiffCapacity(List<Integer> diffCapacity) {
            this.diffCapacity = diffCapacity;
        }

        /**
         * A float field, so it reads 0.0 until set, which this class cannot tell apart from a real
         * average of zero.
         */
        public float getAverageDiff() {
            return averageDiff;
        }

        public void setAverageDiff(float averageDiff) {
            this.averageDiff = averageDiff;
        }
    }
}
