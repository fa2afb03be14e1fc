/*
 * One row for a sectioned list adapter over note exercise results: either a header built with a
 * title and an isMore flag, or an item wrapping one result entity.
 */
package com.belderen.client.favorite_note_error.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;

public class FavoriteNoteExerciseSection extends SectionEntity<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> {

    /**
     * Only the header constructor assigns this; rows made from a result start as false until
     * setMore changes it.
     */
    private boolean isMore;

    public FavoriteNoteExerciseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public FavoriteNoteExerciseSection(FavoriteNoteExerciseEntity.DataEntity.ResultEntity section) {
        super(section);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
