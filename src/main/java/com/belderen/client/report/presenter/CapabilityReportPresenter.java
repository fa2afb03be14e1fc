/*
 * Loads one subject's capability report and passes it to its view. The constructor registers this
 * presenter with the view. loadData cancels any earlier request, runs the service call on an IO
 * thread, and delivers the result on the main thread as the report, a server error or a load
 * error.
 */
package com.belderen.client.report.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.report.contract.CapabilityReportContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.CapabilityReportParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 某一学科的能力报告：正确率、各难度题数与正确率、各难度能力值
 */
public class CapabilityReportPresenter implements CapabilityReportContract.CapabilityReportPresenter {

    private final int subjectCode;
    private final CapabilityReportContract.CapabilityReportView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CapabilityReportPresenter(int subjectCode, CapabilityReportContract.CapabilityReportView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        CapabilityReportParams params = new CapabilityReportParams();
        params.setSubjectCode(subjectCode);
        // Disposing the earlier request first means that repeated loads reach the view only with
        // the latest response.
        disposables.clear();
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).fetchSubjectCapabilityReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A reply marked successful but with null data still goes to showErrorMessage,
                    // not showReport.
                    if (entity.isSuccess() && entity.getData() != null) {
                        view.showReport(entity.getData());
                    } else {
                        view.showErrorMessage(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> view.showLoadError()));
    }
}
