package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 考试试卷列表
 */
public class ExamsListEntity extends BaseEntity<ExamsListEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long paperId;
            private String title;
            private String examYear;

            public long getPaperId() {
                return paperId;
            }

            public String getTitle() {
                return title;
            }

            public String getExamYear() {
                return examYear;
            }
        }
    }
}
