/*
 * Declares two screen and presenter pairs for the wrong-exercise book: View with Presenter for
 * paged lists of WrongExerciseEntity rows, and WrongExerciseView with WrongExercisePresenter for
 * the knowledge points that hold wrong exercises. The WrongExercisePresenter class in the
 * favorite_note_error.presenter package implements Presenter, and WrongExercisePresenterImpl
 * implements the nested WrongExercisePresenter interface.
 */
package com.belderen.client.favoritenoteerror.contract;

import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;
import com.belderen.client.favoritenoteerror.model.entity.WrongKnowledgeEntity;

import java.util.List;

/**
 * 错题本：最近错题与按知识点分类
 */
public interface WrongExerciseContract {

    /**
     * Recent wrong exercises screen.
     */
    interface View {
        void showWrongExercises(List<WrongExerciseEntity.DataEntity.ResultEntity> resultEntityList);

        /**
         * After a first page the presenter passes loadedCount < total here; after an empty
         * load-more page it passes false.
         */
        void setLoadMoreEnabled(boolean enabled);

        void showError(int code, String message);

        void onNetworkError();

        void showEmpty(String message);

        void onRefreshSuccess(List<WrongExerciseEntity.DataEntity.ResultEntity> resultEntityList);

        void showRefreshError(String message);

        void onLoadMoreSuccess(List<WrongExerciseEntity.DataEntity.ResultEntity> resultEntityList);

        /**
         * Receives the page that brings the loaded count up to the total, that is, the last page.
         */
        void onLoadMoreEnd(List<WrongExerciseEntity.DataEntity.ResultEntity> resultEntityList);

        void onLoadMoreFailed(String message);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes, reloads and pages the recent wrong exercises.
     */
    interface Presenter {
        void start();

        void refresh();

        void reload();

        void loadMore();

        void destroy();
    }

    /**
     * Wrong exercises by knowledge point screen.
     */
    interface WrongExerciseView {
        void showKnowledgeList(List<WrongKnowledgeEntity.DataEntity.KnowledgeDoListEntity> list);

        void showError(int code, String message);

        void showNetworkError();

        /**
         * Called with no message when the knowledge list is missing or empty.
         */
        void showEmpty();

        void setPresenter(WrongExercisePresenter presenter);
    }

    /**
     * Loads the knowledge points that have wrong exercises.
     */
    interface WrongExercisePresenter {
        void start();

        void loadKnowledgeList(int subjectCode);

        void unsubscribe();
    }
}
