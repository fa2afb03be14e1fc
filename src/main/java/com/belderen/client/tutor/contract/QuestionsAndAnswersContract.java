/*
 * Declares both sides of the question-and-answer list. The presenter loads a list for a given
 * type, refreshes it and loads further pages, and answers through the view's callbacks. The view
 * has separate callbacks for a first load, a refresh, a further page and the last page, and a
 * separate error for each phase, so it can tell every outcome apart.
 */
package com.belderen.client.tutor.contract;

import com.belderen.client.tutor.model.entity.QuestionsAndAnswersEntity;

import java.util.List;

/**
 * 问答列表
 */
public interface QuestionsAndAnswersContract {

    /**
     * Questions-and-answers list screen.
     */
    interface View2 {
        void showData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result);

        void showError(int errorId, String message);

        void showNetworkError();

        void showEmpty(String errorMsg);

        void showRefreshData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result);

        void showRefreshError(String errorMsg);

        void showMoreData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result);

        void showLastPageData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result);

        void showMoreError(String errorMsg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the list of a type.
     */
    interface Presenter {
        void loadData(int type);

        void refreshData();

        void loadMoreData();

        void unsubscribe();
    }
}
