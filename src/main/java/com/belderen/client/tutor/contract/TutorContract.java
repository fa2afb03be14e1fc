package com.belderen.client.tutor.contract;

import com.belderen.client.tutor.model.entity.HotExerciseEntity;
import com.belderen.client.tutor.model.entity.TutorListEntity;

import java.util.List;

/**
 * 辅导列表：热门辅导习题与已辅导列表
 */
public interface TutorContract {

    /**
     * Screen side. The two list screens name their callbacks differently, so only setPresenter is
     * required; the other callbacks are no-ops unless the screen overrides them.
     */
    interface View2 {
        void setPresenter(Presenter presenter);

        default void showExercises(List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list) {
        }

        default void showMoreExercises(List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list) {
        }

        default void showError(int errorCode, String errorMsg) {
        }

        default void showRetryView() {
        }

        default void showEmptyView(String msg) {
        }

        default void showRefreshError(String error) {
        }

        default void showTutorList(List<TutorListEntity.DataEntity.ResultEntity> list) {
        }

        default void onLoadError(int code, String errorMessage) {
        }

        default void onNetworkError() {
        }

        default void onEmpty(String errorMessage) {
        }

        default void onRefreshSuccess(List<TutorListEntity.DataEntity.ResultEntity> list) {
        }

        default void onRefreshError(String errorMessage) {
        }

        default void onLoadMoreSuccess(List<TutorListEntity.DataEntity.ResultEntity> list) {
        }

        default void onLoadMoreEnd(List<TutorListEntity.DataEntity.ResultEntity> list) {
        }

        default void onLoadMoreError(String errorMessage) {
        }
    }

    /**
     * Loads the hot tutor exercises, or loads, refreshes and pages the tutored list. Each presenter
     * implements the calls of its own screen; the others do nothing.
     */
    interface Presenter {
        default void loadExercises() {
        }

        default void refreshExercises() {
        }

        default void loadTutorList(int subject, int studentId, int grade) {
        }

        default void refreshTutorList(int subject, int studentId, int grade) {
        }

        default void loadMoreTutorList() {
        }

        void unsubscribe();

        default void destroy() {
            unsubscribe();
        }
    }
}
