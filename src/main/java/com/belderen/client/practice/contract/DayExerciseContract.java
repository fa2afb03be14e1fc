/*
 * Pairs the daily exercise screen with its loader. The presenter starts loading and can
 * unsubscribe later. The screen shows the exercise data, a coded error, a network failure or an
 * empty tip.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.DayExerciseEntity;

/**
 * 每日一练
 */
public interface DayExerciseContract {

    /**
     * Daily exercise screen.
     */
    interface ExerciseView {
        void showExercise(DayExerciseEntity.DataEntity data);

        void showLoadError(int errCode, String errorMessage);

        void showNetworkError();

        void showEmptyTips();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the daily exercise.
     */
    interface Presenter {
        void start();

        void unsubscribe();
    }
}
