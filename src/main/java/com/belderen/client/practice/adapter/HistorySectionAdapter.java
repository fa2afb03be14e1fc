/*
 * Binds a sectioned history list. Header rows show their header text. Each item row fills a title,
 * a description built from the subject description and the exercise count, and a label for whether
 * the practice is finished.
 */
package com.belderen.client.practice.adapter;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.HistorySection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 练习历史：按推送时间分组，每行一次练习的标题、科目与题数、是否完成
 */
public class HistorySectionAdapter extends BaseSectionQuickAdapter<HistorySection, BaseViewHolder> {

    /**
     * practiceStatus 11 = 未完成
     */
    private static final int STATUS_UNFINISHED = 11;

    public HistorySectionAdapter(int layoutResId, int sectionHeadResId, List<HistorySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistorySection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySection item) {
        helper.setText(R.id.tv_title, item.t.getTitle());
        // The text_history_desc format string gets the subject description first and the exercise
        // count second.
        helper.setText(R.id.tv_desc, mContext.getString(R.string.text_history_desc, item.t.getSubjectDesc(), item.t.getExerciseCount()));
        // Only status 11 reads as unfinished. Every other value, including ones not known here, is
        // labelled finished.
        helper.setText(R.id.tv_status, item.t.getPracticeStatus() == STATUS_UNFINISHED
                ? R.string.text_practice_unfinished : R.string.text_practice_finished);
    }
}
