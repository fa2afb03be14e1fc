/*
 * Draws a practice report as sections headed by question type. Each cell shows a question's index
 * and is styled from its right-or-wrong code: green for code 0, red for 2 and gray dashed for 3.
 */
package com.belderen.client.practice.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.ExamPracticeReportSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 测验报告的答题格子：按题型分组，每格显示题号，对、错、未做各用一种底色
 */
public class ExamPracticeReportAdapter extends BaseSectionQuickAdapter<ExamPracticeReportSection, BaseViewHolder> {

    /**
     * Only these three codes are styled.
     */
    private static final int ANSWER_RIGHT = 0;
    private static final int ANSWER_WRONG = 2;
    private static final int ANSWER_UNDO = 3;

    public ExamPracticeReportAdapter(int layoutResId, int sectionHeadResId, List<ExamPracticeReportSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamPracticeReportSection item) {
        // Section headers show only the header text.
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamPracticeReportSection item) {
        TextView option = helper.getView(R.id.tv_exercise_right_or_wrong);
        option.setText(String.valueOf(item.t.getTaskQuestionIndex()));
        // For example, code 2 gives the red selector with white text, and code 3 the gray dashed
        // circle with gray text.
        switch (item.t.getRightOrWrong()) {
            case ANSWER_RIGHT:
                option.setBackgroundResource(R.drawable.bg_ic_green_circle_13dp);
                option.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case ANSWER_WRONG:
                option.setBackgroundResource(R.drawable.red_radius_cycle_selector);
                option.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case ANSWER_UNDO:
                option.setBackgroundResource(R.drawable.bg_ic_gray_dash_circle_13dp);
                option.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                break;
            default:
                // Any other code leaves the background and text color as they already were on the
                // reused view.
                break;
        }
    }
}
