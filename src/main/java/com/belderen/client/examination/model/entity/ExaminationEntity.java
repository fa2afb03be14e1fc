/*
 * Exam list response: each exam entry carries its number, name, the date it is grouped under and
 * its papers, and the class is its own BaseEntity type parameter.
 */
package com.belderen.client.examination.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 考试列表返回结果
 */
public class ExaminationEntity extends BaseEntity<ExaminationEntity> {

    /**
     * 本页的考试，按考试日期分组排列
     */
    private List<ExamsInfoEntity> examsInfo;

    public List<ExamsInfoEntity> getExamsInfo() {
        return examsInfo;
    }

    public static class ExamsInfoEntity {

        private String examNo;
        private String examName;
        private String examGroupDate;
        /**
         * PaperInfoEntity is used without an import, so it lives in this same package.
         */
        private List<PaperInfoEntity> examPapersInfo;

        public String getExamNo() {
            return examNo;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamGroupDate() {
            return examGroupDate;
        }

        public List<PaperInfoEntity> getExamPapersInfo() {
            return examPapersInfo;
        }
    }
}
