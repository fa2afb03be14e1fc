/*
 * Row model for a sectioned list built on the adapter library's SectionEntity: a header row
 * carries its text and an isMore flag, while an item row carries one answer result.
 */
package com.belderen.client.practice.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ExamsAnswerSheetSection extends SectionEntity<AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> {


    private boolean isMore;

    public ExamsAnswerSheetSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Item rows leave isMore false unless setMore is called afterwards.
     */
    public ExamsAnswerSheetSection(AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity question) {
        super(question);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
