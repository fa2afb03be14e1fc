/*
 * Loads the practice report for one task and hands it to the view. subscribe() loads the task
 * given at construction. loadReport() runs the request on an IO thread, handles it on the main
 * thread and shows an error, an empty state or the report. Requests are tracked in one
 * CompositeDisposable that unsubscribe() clears.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.PracticeReportContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FetchPracticeReportParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 练习报告：按任务加载
 */
public class PracticeReportPresenter implements PracticeReportContract.PracticeReportPresenter {

    private final long taskId;
    private final PracticeReportContract.PracticeReportView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PracticeReportPresenter(long taskId, PracticeReportContract.PracticeReportView view) {
        this.taskId = taskId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadReport(taskId);
    }

    @Override
    public void loadReport(long taskId) {
        FetchPracticeReportParams params = new FetchPracticeReportParams();
        params.setTaskId(taskId);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getPracticeReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A successful response with no data is an empty state rather than an error,
                    // so showReport never receives null.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null) {
                        view.showEmpty();
                    } else {
                        view.showReport(entity.getData());
                    }
                }, throwable -> view.showNetworkError()));
    }

    @Override
    public void unsubscribe() {
        // Disposes pending report requests, keeping the container open for a later subscribe().
        disposables.clear();
    }
}
