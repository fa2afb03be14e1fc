/*
 * Declares the tutor list filtered by subject, student id and grade. The load and refresh calls
 * take these three filters, while loadMoreTutorList takes none. The view gets separate callbacks
 * for a first load, a refresh, a further page and the final page, and an error callback for each
 * phase. The presenter offers destroy alongside unsubscribe.
 */
package com.belderen.client.tutor.contract;

import com.belderen.client.tutor.model.entity.TutorListEntity;

import java.util.List;

/**
 * 辅导列表（按年级、科目）
 */
public interface TutorContract2 {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showTutorList(List<TutorListEntity.DataEntity.ResultEntity> list);

        void onLoadError(int code, String errorMessage);

        void onNetworkError();

        void onEmpty(String errorMessage);

        void onRefreshSuccess(List<TutorListEntity.DataEntity.ResultEntity> list);

        void onRefreshError(String errorMessage);

        void onLoadMoreSuccess(List<TutorListEntity.DataEntity.ResultEntity> list);

        void onLoadMoreEnd(List<TutorListEntity.DataEntity.ResultEntity> list);

        void onLoadMoreError(String errorMessage);
    }

    interface Presenter {
        void loadTutorList(int subject, int studentId, int grade);

        void refreshTutorList(int subject, int studentId, int grade);

        void loadMoreTutorList();

        void unsubscribe();

        void destroy();
    }
}
