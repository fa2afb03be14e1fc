/*
 * Fetches the report for one subject of an exam, sending the subject code with the exam number,
 * through ExamAPI on an IO thread and delivers it on the main thread. The constructor registers
 * with the view, each loadReport replaces any request still running, and detachView disposes the
 * request and drops the view.
 */
package com.belderen.client.examination.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.examination.contract.ExamReportContract2;
import com.belderen.client.examination.request.ExamSingleReportParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.ExamAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 考试单科报告
 */
public class ExamSingleReportPresenter implements ExamReportContract2.ReportPresenter {

    private ExamReportContract2.ReportView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ExamSingleReportPresenter(ExamReportContract2.ReportView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReport(int subjectCode, String examNo) {
        ExamSingleReportParams params = new ExamSingleReportParams();
        params.setExamNo(examNo);
        params.setSubjectCode(subjectCode);
        // Disposes any earlier request first, so a slow reply for a previous subject cannot
        // overwrite the newer one.
        disposables.clear();
        disposables.add(ApiUrls.createService(ExamAPI.class).fetchExamSingleReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Skips delivery if detachView has already dropped the view.
                    if (view == null) {
                        return;
                    }
                    // Both the success flag and non-null data are needed to show the report; any
                    // other reply shows the server's message.
                    if (entity.isSuccess() && entity.getData() != null) {
                        view.showReport(entity.getData());
                    } else {
                        view.showError(entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // Request errors show the generic network message taken from the
                        // application, not from the view.
                        view.showError(BelderenApp.getInstance().getString(R.string.error_network));
                    }
                }));
    }

    @Override
    public void detachView() {
        disposables.clear();
        view = null;
    }
}
