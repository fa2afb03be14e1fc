/*
 * Wraps answer-sheet results for a sectioned list adapter: one constructor builds a header row
 * with a title and a more flag, the other builds an item row that holds one question result.
 */
package com.belderen.client.analysis.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AnalysisAnswerSheetSection extends SectionEntity<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> {

    private boolean isMore;

    public AnalysisAnswerSheetSection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    /**
     * Leaves isMore at false, since only the header constructor sets it.
     */
    public AnalysisAnswerSheetSection(AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity exerciseAnswerResultEntity) {
        super(exerciseAnswerResultEntity);
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
