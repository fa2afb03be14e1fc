/*
 * Binds a sectioned list through BaseSectionQuickAdapter. Header rows show the section's header
 * text. Every other row shows the title of the entity that its section item wraps.
 */
package com.belderen.client.practice.adapter;

import com.belderen.client.R;
import com.belderen.client.practice.model.entity.ExamsListSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 试卷列表：按年份分组，每行一份试卷的标题
 */
public class ExamsListAdapter extends BaseSectionQuickAdapter<ExamsListSection, BaseViewHolder> {

    public ExamsListAdapter(int layoutResId, int sectionHeadResId, List<ExamsListSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamsListSection item) {
        helper.setText(R.id.section_text, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamsListSection item) {
        // item.t is the entity wrapped by a non-header row, and header rows are bound through
        // convertHead instead. The title shown is whatever getTitle returns.
        helper.setText(R.id.tv_title, item.t.getTitle());
    }
}
