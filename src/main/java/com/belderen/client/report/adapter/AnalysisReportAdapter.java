/*
 * Binds each subject row of the learning analysis report to a list item layout through
 * BaseQuickAdapter. Each row shows the subject name, the question count and the right ratio.
 */
package com.belderen.client.report.adapter;

import android.widget.ProgressBar;

import com.belderen.client.R;
import com.belderen.client.report.model.entity.AnalysisReportEntity.DataEntity.DetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 学情分析报告的各科行：学科、做题数、正确率（文字与进度条）
 */
public class AnalysisReportAdapter extends BaseQuickAdapter<DetailEntity, BaseViewHolder> {

    public AnalysisReportAdapter(List<DetailEntity> data) {
        super(R.layout.item_analysis_report_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailEntity item) {
        helper.setText(R.id.tv_subject_name, item.getSubjectName());
        // The count is formatted into the unit_question string resource, with the count as its
        // argument.
        helper.setText(R.id.tv_question_count, mContext.getString(R.string.unit_question, item.getQuestionTotalCount()));
        helper.setText(R.id.tv_right_ratio, item.getRightRatio());
        ProgressBar progressBar = helper.getView(R.id.pb_right_ratio);
        // The bar is driven by the integer rightRatioInt, while the text above comes from the
        // string rightRatio; the two fields are set independently.
        progressBar.setProgress(item.getRightRatioInt());
    }
}
