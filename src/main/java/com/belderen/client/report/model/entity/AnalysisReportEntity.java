/*
 * Response model for the analysis report, carrying the overall question count and right ratio plus
 * one detail entry per subject. Values arrive as BaseEntity's data. Detail rows also have setters,
 * so they can be built in code as well as parsed from a response.
 */
package com.belderen.client.report.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 分析报告：做题总数、正确率及各科明细
 */
public class AnalysisReportEntity extends BaseEntity<AnalysisReportEntity.DataEntity> {

    public static class DataEntity {

        private int questionTotalCount;
        /**
         * Right ratio kept as text and shown as it comes; the detail rows add an integer copy for
         * progress bars.
         */
        private String rightRatio;
        private List<DetailEntity> detail;

        public int getQuestionTotalCount() {
            return questionTotalCount;
        }

        public String getRightRatio() {
            return rightRatio;
        }

        public List<DetailEntity> getDetail() {
            return detail;
        }

        public static class DetailEntity {

            private int subjectCode;
            private String subjectName;
            private int questionTotalCount;
            private String rightRatio;
            /**
             * Whole-number ratio used to fill a row's progress bar. It is set separately from
             * rightRatio, and nothing here derives one from the other.
             */
            private int rightRatioInt;

            public int getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public int getQuestionTotalCount() {
                return questionTotalCount;
            }

            public String getRightRatio() {
                return rightRatio;
            }

            public int getRightRatioInt() {
                return rightRatioInt;
            }

            /**
             * Setters let a detail row be filled field by field, not only by parsing.
             */
            public void setSubjectCode(int subjectCode) {
                this.subjectCode = subjectCode;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setQuestionTotalCount(int questionTotalCount) {
                this.questionTotalCount = questionTotalCount;
            }

            public void setRightRatio(String rightRatio) {
                this.rightRatio = rightRatio;
            }

            public void setRightRatioInt(int rightRatioInt) {
                this.rightRatioInt = rightRatioInt;
            }
        }
    }
}
