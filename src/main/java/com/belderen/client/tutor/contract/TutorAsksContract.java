/*
 * Pairs a view that shows the tutor answers to one question, or an error, a network-error or an
 * empty state, with a presenter that loads them with no arguments and has an unsubscribe call.
 */
package com.belderen.client.tutor.contract;

import com.belderen.client.tutor.model.entity.TutorAsksEntity;

import java.util.List;

/**
 * 辅导提问
 */
public interface TutorAsksContract {

    /**
     * Tutor asks screen.
     */
    interface View2 {
        void showData(List<TutorAsksEntity.DataEntity.ExerciseAllDetailEntity> result);

        void showError(int errorId, String errorMsg);

        void showNetworkError();

        void showEmpty(String errorMsg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the asks.
     */
    interface Presenter {
        void loadData();

        void unsubscribe();
    }
}
