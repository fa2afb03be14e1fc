/*
 * Pairs the view and presenter of the recent favourites list. The presenter refreshes or pages the
 * list of a subject and reports each outcome to the view. The view gets its presenter through
 * setPresenter.
 */
package com.belderen.client.favorite_note_error.contract;

import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseEntity;

import java.util.List;

/**
 * 最近收藏的习题
 */
public interface RecentlyContract {

    /**
     * Recent favourites screen.
     */
    interface RecentlyView {
        void showData(List<FavoriteExerciseEntity.DataEntity.ResultEntity> result);

        /**
         * A server-side failure with its error code and message.
         */
        void showError(int errCode, String message);

        /**
         * The request itself failed and no reply arrived.
         */
        void showNetworkError();

        void showEmpty(String errorMsg);

        void showRefreshData(List<FavoriteExerciseEntity.DataEntity.ResultEntity> result);

        void showRefreshError(String error);

        /**
         * total is the server's count for the whole list, for deciding whether paging can go on.
         */
        void showMoreData(List<FavoriteExerciseEntity.DataEntity.ResultEntity> result, int total);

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

        /**
         * Cancels the presenter's pending requests.
         */
        void unsubscribe();
    }
}
