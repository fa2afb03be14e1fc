/*
 * Loads the user's practice history for a subject in pages, starting at page 1. start() shows the
 * first page or an empty or error state. refresh() reloads page 1 and can switch subject, and
 * loadMore() asks for the page after pageNum. pageNum is the shared paging state and changes only
 * when a response succeeds.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.HistoryContract;
import com.belderen.client.practice.model.HistoryModel;

/**
 * 练习历史：首页加载、下拉刷新与分页加载（页码从 1 开始）
 */
public class HistoryPresenter implements HistoryContract.Presenter {

    private int subjectCode;
    /**
     * Last page the view has; a successful start or refresh resets it to 1, and a successful
     * loadMore advances it.
     */
    private int pageNum = 1;
    private final HistoryContract.View view;

    public HistoryPresenter(int subjectCode, HistoryContract.View view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        HistoryModel.getHistoryList(subjectCode, 1).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.showLoadError(entity.getStatus(), entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getResult() == null
                    || entity.getData().getResult().isEmpty()) {
                view.onEmpty(entity.getMsg());
            } else {
                pageNum = 1;
                view.showHistory(entity.getData().getResult());
            }
        }, throwable -> view.onNetworkError());
    }

    @Override
    public void refresh(int subjectCode) {
        // The new subject is stored before the request, so a later start() uses it even if this
        // refresh fails.
        this.subjectCode = subjectCode;
        HistoryModel.getHistoryList(subjectCode, 1).subscribe(entity -> {
            // An empty result list counts as a successful refresh here; only a failed status or
            // missing data is reported as a failure.
            if (!entity.isSuccess() || entity.getData() == null) {
                view.refreshFailed(entity.getMsg());
            } else {
                pageNum = 1;
                view.refreshSuccess(entity.getData().getResult());
            }
        }, throwable -> view.refreshFailed(throwable.getMessage()));
    }

    @Override
    public void loadMore(int subjectCode) {
        // Asks for pageNum + 1 for the subject passed in. Example: after two pages have loaded
        // this asks for page 3, and on success pageNum becomes 3.
        HistoryModel.getHistoryList(subjectCode, pageNum + 1).subscribe(entity -> {
            if (!entity.isSuccess() || entity.getData() == null) {
                view.loadMoreFailed(entity.getMsg());
            } else {
                pageNum++;
                view.loadMoreSuccess(entity.getData().getResult(), entity.getData().getTotal());
            }
        }, throwable -> view.loadMoreFailed(throwable.getMessage()));
    }
}
