package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.AnswersCardEntity;

import java.util.LinkedHashMap;

/**
 * 试卷答题卡
 */
public interface AnswerSheetContract {

    /**
     * Supplies the current answers and the time used to the answer-sheet page.
     */
    interface Presenter {
        LinkedHashMap<Integer, AnswersCardEntity.DataEntity.AnswerCardEntity.ExerciseAnswerResultEntity> getAnswerMap();

        int getUsedTime();
    }
}
