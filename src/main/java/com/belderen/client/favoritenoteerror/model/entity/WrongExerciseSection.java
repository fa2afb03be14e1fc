/*
 * Wraps a wrong exercise result as a row for a sectioned list adapter. The three-argument
 * constructor makes a header with a title and an isMore flag, and the one-argument constructor
 * makes a content row.
 */
package com.belderen.client.favoritenoteerror.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 错题习题Section
 */

public class WrongExerciseSection extends SectionEntity<WrongExerciseEntity.DataEntity.ResultEntity> {

    /**
     * Only the header constructor sets this. Content rows keep false until setMore changes it.
     */
    private boolean isMore;

    public WrongExerciseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public WrongExerciseSection(WrongExerciseEntity.DataEntity.ResultEntity entity) {
        super(entity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
