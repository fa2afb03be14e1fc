/*
 * Declares the hot-exercise list screen. The presenter's load and refresh calls end in one of the
 * view's callbacks, which show the exercises, append more exercises, or show an error with its
 * code, a retry view, an empty message or a refresh error.
 */
package com.belderen.client.tutor.contract;

import com.belderen.client.tutor.model.entity.HotExerciseEntity;

import java.util.List;

/**
 * 热门问题列表
 */
public interface TutorContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showExercises(List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list);

        void showMoreExercises(List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list);

        void showError(int errorCode, String errorMsg);

        void showRetryView();

        void showEmptyView(String msg);

        void showRefreshError(String error);
    }

    interface Presenter {
        void loadExercises();

        void refreshExercises();

        void unsubscribe();
    }
}
