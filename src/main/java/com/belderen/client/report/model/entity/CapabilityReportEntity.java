/*
 * Holds the capability report payload, with BaseEntity's type argument set to the nested
 * DataEntity. DataEntity is a plain bean. It holds overall exercise and question counts, and
 * accuracy both as display text and as an int. It also holds a question count and a text share for
 * each of five difficulty levels, a list of difficulty scores and an average difficulty. No field
 * is derived from another: each getter returns exactly what its setter last stored, and unset
 * fields keep Java defaults (0, 0.0f or null).
 */
package com.belderen.client.report.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * Binding BaseEntity to DataEntity fixes the type of the report data. DataEntity is a static
 * nested class, so it can be built without an enclosing CapabilityReportEntity instance.
 */
public class CapabilityReportEntity extends BaseEntity<CapabilityReportEntity.DataEntity> {


    /**
     * 获取数据实体
     *
     * */
    public static class DataEntity {
        /**
         * 练习总次数
         */
        private int exerciseTotalCount;

        /**
         * 做题总数
         */
        private int questionTotalCount;

        /**
         * 做题正确数
         */
        private int questionRightCount;

        /**
         * 正确率文本字符串
         */
        private String rightRatio;

        /**
         * 正确率整数
         */
        private int rightRatioInt;

        /**
         * 一级题做题总数
         */
        private int oneQuestionTotalCount;

        /**
         * 一级题做题占比
         */
        private String oneQuestionRatio;

        /**
         * 二级题做题总数
         */
        private int twoQuestionTotalCount;

        /**
         * 二级题做题占比
         */
        private String twoQuestionRatio;

        /**
         * 三级题做题总数
         */
        private int threeQuestionTotalCount;

        /**
         * 三级题做题占比
         */
        private String threeQuestionRatio;

        /**
         * 四级题做题总数
         */
        private int fourthQuestionTotalCount;

        /**
         * 四级题做题占比
         */
        private String fourthQuestionRatio;

        /**
         * 五级题做题总数
         */
        private int fifthQuestionTotalCount;

        /**
         * 五级题做题占比
         */
        private String fifthQuestionRatio;

        /**
         * 做题难度分
         */
        private List<Integer> diffCapacity;

        /**
         * 做题平均难度值
         */
        private float averageDiff;

        /**
         * Returns the stored practice count, or 0 if it was never set.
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

        /**
         * The right count is stored apart from the total. Nothing here checks that it stays at or
         * below questionTotalCount.
         */
        public int getQuestionRightCount() {
            return questionRightCount;
        }

        /**
         * Stores the value as given; the accuracy fields are not recomputed from it.
         */
        public void setQuestionRightCount(int questionRightCount) {
            this.questionRightCount = questionRightCount;
        }

        /**
         * The text form of the accuracy is kept apart from rightRatioInt. Setting one leaves the
         * other unchanged, so a caller that fills the bean must set both for them to agree.
         */
        public String getRightRatio() {
            return rightRatio;
        }

        public void setRightRatio(String rightRatio) {
            this.rightRatio = rightRatio;
        }

        /**
         * Starts the five per-level pairs: each level has an int count and a separate String
         * share. The counts are not summed against questionTotalCount anywhere in this class.
         */
        public int getOneQuestionTotalCount() {
            return oneQuestionTotalCount;
        }

        public void setOneQuestionTotalCount(int oneQuestionTotalCount) {
            this.oneQuestionTotalCount = oneQuestionTotalCount;
        }

        /**
         * Returns null when no share text was set, unlike the int counts, which default to 0.
         */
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
         * Returns the stored list reference itself, so changes made through it are seen by this
         * bean. The result is null until a list has been set.
         */
        public List<Integer> getDiffCapacity() {
            return diffCapacity;
        }

        /**
         * Keeps the caller's list reference and accepts null.
         */
        public void setDiffCapacity(List<Integer> diffCapacity) {
            this.diffCapacity = diffCapacity;
        }

        /**
         * Integer form of the accuracy, independent of rightRatio; 0 if never set.
         */
        public int getRightRatioInt() {
            return rightRatioInt;
        }

        public void setRightRatioInt(int rightRatioInt) {
            this.rightRatioInt = rightRatioInt;
        }

        /**
         * Returns the float average as stored, 0.0f if never set; it is not computed from
         * diffCapacity.
         */
        public float getAverageDiff() {
            return averageDiff;
        }

        public void setAverageDiff(float averageDiff) {
            this.averageDiff = averageDiff;
        }
    }
}
