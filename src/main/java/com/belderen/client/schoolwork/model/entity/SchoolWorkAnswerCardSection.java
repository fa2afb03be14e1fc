/*
 * Row item for a sectioned answer-card list, built through SectionEntity either as a header with a
 * title and an isMore flag or as a content row wrapping one ExerciseAnswerResultEntity.
 */
package com.belderen.client.schoolwork.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SchoolWorkAnswerCardSection extends SectionEntity<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> {

    private boolean isMore;

    public SchoolWorkAnswerCardSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Content rows leave isMore at its default of false, and setMore is the only way to change it
     * afterwards.
     */
    public SchoolWorkAnswerCardSection(SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity exerciseAnswerResultEntity) {
        super(exerciseAnswerResultEntity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
