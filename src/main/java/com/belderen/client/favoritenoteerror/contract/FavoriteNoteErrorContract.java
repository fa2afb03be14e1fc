/*
 * Pairs the favourite and note exercise list screen with its presenter over
 * FavoriteNoteExerciseEntity rows. Every presenter call takes both a subject code and
 * additionalType, so a single presenter can serve lists of several kinds without storing either
 * value. The view has separate calls for the first page, a refreshed page, an appended page and
 * the final appended page, each with its own error path.
 */
package com.belderen.client.favoritenoteerror.contract;

import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;

import java.util.List;

/**
 * 收藏 / 笔记习题列表
 */
public interface FavoriteNoteErrorContract {

    /**
     * Favourite / note exercise list screen.
     */
    interface ExerciseView {
        void showExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises);

        void setLoadMoreEnabled(boolean enabled);

        void showError(int errorCode, String msg);

        void showNetworkError();

        void showEmpty(String msg);

        void showRefreshedExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises);

        void showRefreshError(String errMsg);

        void appendExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises);

        void appendLastExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises);

        void showLoadMoreError(String errMsg);

        void setPresenter(ExercisePresenter presenter);
    }

    /**
     * Loads, refreshes and pages the exercises of a subject and type.
     */
    interface ExercisePresenter {
        void loadExercises(int subjectCode, int additionalType);

        void refreshExercises(int subjectCode, int additionalType);

        void loadMoreExercises(int subjectCode, int additionalType);

        void onDestroy();
    }
}
