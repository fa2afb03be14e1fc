/*
 * Draws an exam's answer sheet as sections headed by question type. Each cell shows a question's
 * index, with a filled blue circle and white text for an answered question and a gray dashed
 * circle with gray text for an unanswered one.
 */
package com.belderen.client.practice.adapter;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.ExamsAnswerSheetSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 试卷答题卡：按题型分组，每格显示题号，已作答的题用实心底色
 */
public class AnswerSheetAdapter extends BaseSectionQuickAdapter<ExamsAnswerSheetSection, BaseViewHolder> {

    public AnswerSheetAdapter(int layoutResId, int sectionHeadResId, List<ExamsAnswerSheetSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamsAnswerSheetSection item) {
        // Header rows show only the section's header text.
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamsAnswerSheetSection item) {
        List<String> answer = item.t.getStudentAnswer();
        // Both a null and an empty answer list count as unanswered; a list such as ["A"] counts as
        // answered.
        boolean answered = answer != null && !answer.isEmpty();
        helper.setText(R.id.tv_position, String.valueOf(item.t.getTaskQuestionIndex()));
        // Background and text color are both set on every bind, so a recycled cell never keeps
        // another question's look.
        helper.getView(R.id.tv_position).setBackgroundResource(answered ? R.drawable.bg_ic_blue_circle_9dp : R.drawable.bg_ic_gray_dash_circle_13dp);
        helper.setTextColor(R.id.tv_position, mContext.getResources().getColor(answered ? R.color.white : R.color.gray));
    }
}
