/*
 * Pairs the view and presenter of the wrong-exercise list. The presenter loads, refreshes or pages
 * the list of a subject and reports each outcome to the view. The view receives its presenter
 * through setPresenter.
 */
package com.belderen.client.favorite_note_error.contract;

import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;

import java.util.List;

/**
 * 错题列表
 */
public interface WrongExerciseContract {

    /**
     * Wrong exercise list screen.
     */
    interface WrongExerciseView {
        void showData(List<WrongExerciseEntity.DataEntity.ResultEntity> result);

        /**
         * An unsuccessful server reply with its error code and message.
         */
        void showError(int errCode, String message);

        /**
         * The request failed before any reply arrived.
         */
        void showNetworkError();

        void showEmpty(String errorMsg);

        void showRefreshData(List<WrongExerciseEntity.DataEntity.ResultEntity> result);

        void showRefreshError(String error);

        /**
         * Appends a later page; total is the server's count for the whole list.
         */
        void showMoreData(List<WrongExerciseEntity.DataEntity.ResultEntity> result, int total);

        void showLoadMoreError(String error);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the list of a subject.
     */
    interface Presenter {
        void start();

        void refresh(int subjectCode);

        void loadMore(int subjectCode);
    }
}
