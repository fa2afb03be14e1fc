/*
 * Wraps a TaskInfoEntity as a row of a sectioned homework list. The three-argument constructor
 * makes a header with a title and an isMore flag, and the one-argument constructor makes a content
 * row.
 */
package com.belderen.client.homework.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 作业列表Section
 **/

public class HomeworkListSection extends SectionEntity<TaskInfoEntity> {

    /**
     * False on content rows unless setMore changes it.
     */
    private boolean isMore;

    public HomeworkListSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public HomeworkListSection(TaskInfoEntity entity) {
        super(entity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
