/*
 * Sectioned-list row for exam entries: the three-argument constructor builds a header with text
 * and an isMore flag, the other wraps one ResultEntity as an item.
 */
package com.belderen.client.practice.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamsListSection extends SectionEntity<ExamsListEntity.DataEntity.ResultEntity> {


    private boolean isMore;

    public ExamsListSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public ExamsListSection(ExamsListEntity.DataEntity.ResultEntity question) {
        super(question);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
