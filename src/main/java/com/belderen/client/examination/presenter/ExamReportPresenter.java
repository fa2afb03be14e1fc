/*
 * Fetches the multi-subject report for an exam number through ExamAPI on an IO thread and hands
 * the result to the view on the main thread. The constructor registers itself with the view, and
 * unsubscribe both disposes the request and drops the view, so nothing is sent to a screen that
 * has let go of its presenter.
 */
package com.belderen.client.examination.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.examination.contract.ExamReportContract;
import com.belderen.client.examination.request.ExamNoParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.ExamAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 考试综合报告（全部科目）
 */
public class ExamReportPresenter implements ExamReportContract.Presenter {

    private ExamReportContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ExamReportPresenter(ExamReportContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReport(String examNo) {
        ExamNoParams params = new ExamNoParams();
        params.setExamNo(examNo);
        // Clearing first disposes any earlier request, so only the latest call delivers a result.
        disposables.clear();
        disposables.add(ApiUrls.createService(ExamAPI.class).fetchExamMultipleReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Skips delivery if unsubscribe has already dropped the view.
                    if (view == null) {
                        return;
                    }
                    // A reply counts as success only with its success flag set and non-null data;
                    // otherwise the server's message is shown.
                    if (entity.isSuccess() && entity.getData() != null) {
                        view.showReport(entity.getData());
                    } else {
                        view.showLoadError(entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // Any error from the request stream shows the generic network message,
                        // read from the application so it does not depend on the view.
                        view.showLoadError(BelderenApp.getInstance().getString(R.string.error_network));
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
