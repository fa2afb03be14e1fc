/*
 * Loads a paged list of exams for a subject, grade and type, and keeps the last page shown in
 * pageNum so later pages follow on from it. A first load and a pull-to-refresh both fetch page 1.
 * Load-more asks for pageNum + 1 and advances pageNum only once that page arrives. Results go
 * straight from the model's observable to the view's callbacks.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.ExamsListContract;
import com.belderen.client.practice.model.ExamsListModel;

/**
 * 试卷列表：首次加载、下拉刷新与分页加载（页码从 1 开始）
 */
public class ExamsListLoader implements ExamsListContract.Presenter {

    private final ExamsListContract.View2 view;
    /**
     * Last page delivered to the view; it starts from the constructor argument and is reset to 1
     * by a first load or a successful refresh.
     */
    private int pageNum;

    public ExamsListLoader(int subjectCode, int pageNum, ExamsListContract.View2 view) {
        this.pageNum = pageNum;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadExamsList(int subjectCode, int grade, int type) {
        // Reset before the request, so a first load always starts over at page 1 even if it then
        // fails.
        pageNum = 1;
        ExamsListModel.getExamsList(subjectCode, pageNum, grade, type).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.showLoadError(entity.getStatus(), entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getResult() == null
                    || entity.getData().getResult().isEmpty()) {
                view.showEmpty(entity.getMsg());
            } else {
                view.showExamsList(entity.getData().getResult());
            }
        }, throwable -> view.showNetworkError());
    }

    @Override
    public void refreshExamsList(int subjectCode, int grade, int type) {
        ExamsListModel.getExamsList(subjectCode, 1, grade, type).subscribe(entity -> {
            // Unlike the first load, an empty result list is passed on as a success; only a failed
            // status or missing data counts as a refresh failure.
            if (!entity.isSuccess() || entity.getData() == null) {
                view.onRefreshFailed(entity.getMsg());
            } else {
                // Reset only after page 1 has arrived, so a failed refresh leaves paging where it
                // was.
                pageNum = 1;
                view.onRefreshSuccess(entity.getData().getResult());
            }
        }, throwable -> view.onRefreshFailed(throwable.getMessage()));
    }

    @Override
    public void loadMoreExamsList(int subjectCode, int grade, int type) {
        ExamsListModel.getExamsList(subjectCode, pageNum + 1, grade, type).subscribe(entity -> {
            if (!entity.isSuccess() || entity.getData() == null) {
                view.onLoadMoreFailed(entity.getMsg());
            } else {
                // Advanced only on success: if page 3 fails while pageNum is 2, the next load-more
                // asks for page 3 again.
                pageNum++;
                view.onLoadMoreSuccess(entity.getData().getResult(), entity.getData().getTotal());
            }
        }, throwable -> view.onLoadMoreFailed(throwable.getMessage()));
    }
}
