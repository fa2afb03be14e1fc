/*
 * Wraps report question entries for a sectioned list: header rows carry a title and a more-data
 * flag, and item rows carry one QuestionEntity.
 */
package com.belderen.client.practice.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 考试练习报告Section
 */

public class ExamPracticeReportSection extends SectionEntity<ExamPracticeReportEntity.DataEntity.QuestionEntity> {

    /**
     * 是否有更多数据
     */
    private boolean isMore;

    public ExamPracticeReportSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Item rows leave isMore at its default of false.
     */
    public ExamPracticeReportSection(ExamPracticeReportEntity.DataEntity.QuestionEntity questionEntity) {
        super(questionEntity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
