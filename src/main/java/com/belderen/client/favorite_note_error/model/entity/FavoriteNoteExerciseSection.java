package com.belderen.client.favorite_note_error.model.entity;

import com.a.a.a.a.c.b_2;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;

public class FavoriteNoteExerciseSection extends b_2<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> {

    private boolean isMore;

    /**
     * Header row constructor. isMore is set only through this path or through setMore.
     */
    public FavoriteNoteExerciseSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Item row constructor. isMore stays false unless setMore is called.
     */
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
