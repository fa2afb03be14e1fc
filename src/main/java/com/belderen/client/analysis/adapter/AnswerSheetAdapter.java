/*
 * Binds the answer sheet of an analysis. BaseSectionQuickAdapter calls convertHead for header
 * sections and convert for the rest. Each non-header item shows its question number in a circle
 * whose background and text colour are chosen from the result code.
 */
package com.belderen.client.analysis.adapter;

import android.support.v4.content.ContextCompat;

import com.belderen.client.R;
import com.belderen.client.analysis.model.entity.AnalysisAnswerSheetEntity;
import com.belderen.client.analysis.model.entity.AnalysisAnswerSheetSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 解析答题卡：题型分组头 + 各小题的作答结果（0 正确，1 半对，2 错误，3 未批改）
 */
public class AnswerSheetAdapter extends BaseSectionQuickAdapter<AnalysisAnswerSheetSection, BaseViewHolder> {

    public AnswerSheetAdapter(int layoutResId, int sectionHeadResId, List<AnalysisAnswerSheetSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AnalysisAnswerSheetSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisAnswerSheetSection item) {
        // For a non-header section, t carries the per-question result.
        AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity answer = item.t;
        helper.setText(R.id.tv_answer, String.valueOf(answer.getTaskQuestionIndex()));
        // White text is the default for codes 0 to 2; only the default branch switches to
        // text_color_3.
        int textColor = ContextCompat.getColor(mContext, R.color.white);
        switch (answer.getRightOrWrong()) {
            case 0:
                helper.getView(R.id.tv_answer).setBackgroundResource(R.drawable.bg_ic_green_circle_selector);
                break;
            case 1:
                helper.getView(R.id.tv_answer).setBackgroundResource(R.drawable.ic_half_right_selector);
                break;
            case 2:
                helper.getView(R.id.tv_answer).setBackgroundResource(R.drawable.bg_ic_red_circle_selector);
                break;
            // Every other code, including 3 and any unexpected value such as 5, gets the gray
            // outline and the darker text.
            default:
                helper.getView(R.id.tv_answer).setBackgroundResource(R.drawable.gray_stroke_radius_cycle_normal);
                textColor = ContextCompat.getColor(mContext, R.color.text_color_3);
                break;
        }
        // The colour is set on every bind, so a recycled cell never keeps the colour of an earlier
        // item.
        helper.setTextColor(R.id.tv_answer, textColor);
    }
}
