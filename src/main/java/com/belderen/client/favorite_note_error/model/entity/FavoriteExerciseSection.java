/*
 * One row for a sectioned list adapter: either a header with a title and an isMore flag, or an
 * item wrapping one favourite exercise result.
 */
package com.belderen.client.favorite_note_error.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FavoriteExerciseSection extends SectionEntity<FavoriteExerciseEntity.DataEntity.ResultEntity> {

    /**
     * Only the header constructor sets this; item rows keep false unless setMore is called.
     */
    private boolean isMore;

    public FavoriteExerciseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public FavoriteExerciseSection(FavoriteExerciseEntity.DataEntity.ResultEntity section) {
        super(section);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
