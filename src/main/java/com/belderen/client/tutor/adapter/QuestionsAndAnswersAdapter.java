/*
 * Shows question-and-answer rows with the shared exercise-row layout and binding, because each row
 * type extends the hot-exercise entry that TutorExerciseAdapter binds.
 */
package com.belderen.client.tutor.adapter;

import com.belderen.client.tutor.model.entity.QuestionsAndAnswersEntity;

import java.util.List;

/**
 * 我的提问/我的回答列表
 */
public class QuestionsAndAnswersAdapter extends TutorExerciseAdapter<QuestionsAndAnswersEntity.DataEntity.ResultEntity> {

    public QuestionsAndAnswersAdapter(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> data) {
        super(data);
    }
}
