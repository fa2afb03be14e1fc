/*
 * Loads the practice report for one exam task and hands it to the screen. The constructor
 * registers the presenter with the view, and start() loads the report for the task given at
 * construction. loadReport() runs the request on an IO thread, handles the answer on the Android
 * main thread and picks one of three view callbacks. Each request's subscription goes into a
 * shared CompositeDisposable, so unsubscribe() can drop pending results.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.ExamPracticeContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FetchPracticeReportParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 试卷练习（测验）报告：按任务加载
 */
public class ExamPracticeReportPresenter implements ExamPracticeContract.Presenter {

    private final long taskId;
    private final ExamPracticeContract.View2 view;
    /**
     * Holds every in-flight report request; clear() disposes them but leaves the container usable
     * for later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ExamPracticeReportPresenter(long taskId, ExamPracticeContract.View2 view) {
        this.taskId = taskId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadReport(taskId);
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }

    @Override
    public void loadReport(long taskId) {
        FetchPracticeReportParams params = new FetchPracticeReportParams();
        params.setTaskId(taskId);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getExamPracticeReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A failed status and a successful response with no data are both shown as an
                    // error with the server's status and message, so showReport never receives
                    // null.
                    if (!entity.isSuccess() || entity.getData() == null) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else {
                        view.showReport(entity.getData());
                    }
                }, throwable -> view.showNetworkError()));
    }
}
