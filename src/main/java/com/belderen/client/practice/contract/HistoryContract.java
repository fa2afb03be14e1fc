/*
 * Pairs the practice history screen with a presenter that loads on start and refreshes or pages
 * the list for a subject code. The first load, a refresh and a next page each report through their
 * own callbacks. loadMoreSuccess also carries a total count.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.HistoryEntity;

import java.util.List;

/**
 * 练习历史
 */
public interface HistoryContract {

    /**
     * Practice history screen.
     */
    interface View {
        void showHistory(List<HistoryEntity.DataEntity.ResultEntity> resultEntityList);

        void showLoadError(int errorCode, String msg);

        void onEmpty(String msg);

        void onNetworkError();

        void refreshSuccess(List<HistoryEntity.DataEntity.ResultEntity> list);

        void refreshFailed(String msg);

        void loadMoreSuccess(List<HistoryEntity.DataEntity.ResultEntity> list, int totalCount);

        void loadMoreFailed(String msg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the history of a subject.
     */
    interface Presenter {
        void start();

        void refresh(int subjectCode);

        void loadMore(int subjectCode);
    }
}
