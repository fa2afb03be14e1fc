/*
 * Wraps an exam info item for a sectioned list from the BaseRecyclerViewAdapterHelper library. It
 * adds an isMore flag that only the header constructor sets, so item rows keep it false.
 */
package com.belderen.client.examination.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExaminationSection extends SectionEntity<ExaminationEntity.ExamsInfoEntity> {
    private boolean isMore;

    public ExaminationSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public ExaminationSection(ExaminationEntity.ExamsInfoEntity entity) {
        super(entity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


}
