/*
 * Base adapter for single-subject analysis rows. Subclasses take the fields from their item type
 * and pass them to bindRow, which fills the shared row layout. The score cell depends on scoreStr,
 * which the caller sets: when it equals the localized absent text, every row shows that text
 * instead of score/total.
 */
package com.belderen.client.examination.ui.adapter;

import android.text.TextUtils;

import com.belderen.client.R;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单科报告中题型分析与知识点分析共用的行：名称、本人得分/满分（缺考时显示缺考文字）、班级均分、年级均分、相关题号
 */
public abstract class ExamAnalysisAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * 科目编码
     */
    private int subjectCode;
    /**
     * 本科目的得分文字，等于“缺考”时各行都显示缺考
     */
    private String scoreStr;

    ExamAnalysisAdapter(List<T> data) {
        super(R.layout.item_exam_analysis_value, data);
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    /**
     * 换成完整的列表（“更多”）
     */
    public void updateData(List<T> data) {
        // Copies the list first, so later changes to the caller's list do not change the rows
        // shown.
        setNewData(new ArrayList<>(data));
    }

    void bindRow(BaseViewHolder helper, String name, double studentScore, double totalScore,
                 double groupAverage, double gradeAverage, List<String> relateName) {
        helper.setText(R.id.tv_name, name);
        String absent = mContext.getString(R.string.text_absent);
        // Compares the string with the resource text; a null scoreStr does not match, so the score
        // is shown.
        if (absent.equals(scoreStr)) {
            helper.setText(R.id.tv_score, absent);
        } else {
            // Shows the own score and the full score joined by "/", each formatted by
            // ImageUrlUtils.formatScore.
            helper.setText(R.id.tv_score, ImageUrlUtils.formatScore(studentScore) + "/" + ImageUrlUtils.formatScore(totalScore));
        }
        helper.setText(R.id.tv_class_average, ImageUrlUtils.formatScore(groupAverage));
        helper.setText(R.id.tv_grade_average, ImageUrlUtils.formatScore(gradeAverage));
        // A null or empty list hides the related-questions line; a list of "3" and "5" is joined
        // as "3、5" into the template.
        boolean hasRelate = relateName != null && !relateName.isEmpty();
        // The view is visible only when there are related questions, and gone otherwise.
        helper.setGone(R.id.tv_relate, hasRelate);
        if (hasRelate) {
            helper.setText(R.id.tv_relate, mContext.getString(R.string.text_relate_questions, TextUtils.join("、", relateName)));
        }
    }
}
