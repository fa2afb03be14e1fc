/*
 * Question-type rows of the single-subject report, each bound through the shared row logic of
 * ExamAnalysisAdapter.
 */
package com.belderen.client.examination.ui.adapter;

import com.belderen.client.examination.model.entity.ExamSingleReportEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单科报告的题型分析：每行一个题型，本人得分/满分、班级均分、年级均分与相关题号
 */
public class QuestionTypeAdapter extends ExamAnalysisAdapter<ExamSingleReportEntity.TypesEntity> {

    public QuestionTypeAdapter(List<ExamSingleReportEntity.TypesEntity> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSingleReportEntity.TypesEntity item) {
        // Passes the item's fields in the order bindRow expects. The absent case and the
        // related-questions line are handled there.
        bindRow(helper, item.getName(), item.getStudentScore(), item.getTotalScore(),
                item.getGroupAverageScore(), item.getGradeAverageScore(), item.getRelateName());
    }
}
