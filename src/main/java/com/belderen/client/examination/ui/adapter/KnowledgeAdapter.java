/*
 * Knowledge-point rows of the single-subject report, each bound through the shared row logic of
 * ExamAnalysisAdapter.
 */
package com.belderen.client.examination.ui.adapter;

import com.belderen.client.examination.model.entity.ExamSingleReportEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单科报告的知识点分析：每行一个知识点，本人得分/满分、班级均分、年级均分与相关题号
 */
public class KnowledgeAdapter extends ExamAnalysisAdapter<ExamSingleReportEntity.KnowledgesEntity> {

    public KnowledgeAdapter(List<ExamSingleReportEntity.KnowledgesEntity> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSingleReportEntity.KnowledgesEntity item) {
        // Passes the item's name, own and full score, class and grade averages, and related
        // question names. bindRow decides how the absent case and an empty list of related
        // questions are shown.
        bindRow(helper, item.getName(), item.getStudentScore(), item.getTotalScore(),
                item.getGroupAverageScore(), item.getGradeAverageScore(), item.getRelateName());
    }
}
