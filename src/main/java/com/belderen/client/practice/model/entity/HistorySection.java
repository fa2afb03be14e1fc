/*
 * Sectioned-list row for history entries, either a header with text and an isMore flag or an item
 * wrapping one HistoryEntity result.
 */
package com.belderen.client.practice.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HistorySection extends SectionEntity<HistoryEntity.DataEntity.ResultEntity> {


    private boolean isMore;

    public HistorySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Item rows start with isMore false.
     */
    public HistorySection(HistoryEntity.DataEntity.ResultEntity question) {
        super(question);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
