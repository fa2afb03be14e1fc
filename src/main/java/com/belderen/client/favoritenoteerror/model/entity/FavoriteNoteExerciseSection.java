/*
 * Wraps a favorited note exercise result as a row for a sectioned list adapter. One constructor
 * builds a header row with a title and an isMore flag. The other builds a content row around a
 * single result.
 */
package com.belderen.client.favoritenoteerror.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 收藏笔记习题Section
 **/

public class FavoriteNoteExerciseSection extends SectionEntity<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> {

    /**
     * Only the header constructor sets this. Content rows keep Java's default of false until
     * setMore is called.
     */
    private boolean isMore;

    public FavoriteNoteExerciseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public FavoriteNoteExerciseSection(FavoriteNoteExerciseEntity.DataEntity.ResultEntity entity) {
        super(entity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
