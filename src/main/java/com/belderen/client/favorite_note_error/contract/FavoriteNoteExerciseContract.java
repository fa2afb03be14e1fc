/*
 * Pairs the view and presenter of the favourite/note exercise list. The presenter loads the first
 * page, refreshes, or pages for a subject and type code and reports each outcome to the view. The
 * view receives its presenter through setPresenter.
 */
package com.belderen.client.favorite_note_error.contract;

import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;

import java.util.List;

/**
 * 收藏 / 笔记习题列表
 */
public interface FavoriteNoteExerciseContract {

    /**
     * Favourite / note exercise list screen.
     */
    interface View {
        /**
         * Gets page 1 after a successful, non-empty first load.
         */
        void showFirstPage(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises);

        /**
         * A server reply marked unsuccessful, with its status code and message.
         */
        void showError(int errorCode, String msg);

        void showEmpty(String msg);

        /**
         * FavoriteNoteExercisePresenter calls this when the first-load request itself fails.
         */
        void showEmpty2();

        void showMoreData(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises);

        void onRefreshFailed(String msg);

        /**
         * totalCount is the server's total for the whole list, so the view can tell whether more
         * pages remain.
         */
        void appendData(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises, int totalCount);

        void onLoadMoreFailed(String msg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the exercises of a subject and type.
     */
    interface Presenter {
        void start();

        /**
         * Always requests page 1 for the given subject and type code.
         */
        void loadData(int subjectCode, int typeCode);

        void refreshData(int subjectCode, int typeCode);

        void loadMoreData(int subjectCode, int typeCode);
    }
}
