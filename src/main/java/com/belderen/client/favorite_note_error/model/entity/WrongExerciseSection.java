/*
 * One row for a sectioned list adapter over wrong exercise results: either a header with a title
 * and an isMore flag, or an item wrapping one result entity.
 */
package com.belderen.client.favorite_note_error.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;

public class WrongExerciseSection extends SectionEntity<WrongExerciseEntity.DataEntity.ResultEntity> {

    /**
     * Only the header constructor assigns this; rows built from a result stay false until setMore
     * is called.
     */
    private boolean isMore;

    public WrongExerciseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public WrongExerciseSection(WrongExerciseEntity.DataEntity.ResultEntity section) {
        super(section);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
