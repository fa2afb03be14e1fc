package com.belderen.client.examination.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 考试列表返回结果
 */
public class ExaminationEntity extends BaseEntity<ExaminationEntity> {

    public static class ExamsInfoEntity {

        private String examNo;
        private String examName;
        private String examGroupDate;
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
