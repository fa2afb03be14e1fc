/*
 * Fetches the learning analysis report with base parameters and shows it, or a default report when
 * there is no per-subject detail. loadData() cancels any earlier request, runs the new one on an
 * IO thread and handles it on the main thread. refreshData() performs the same load.
 */
package com.belderen.client.report.presenter;

import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.report.contract.AnalysisReportContract;
import com.belderen.client.rest.BeldeRenAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 学情分析报告：做题总数、正确率与各科明细；还没有做过题时显示各科为 0 的默认报告
 */
public class AnalysisReportPresenterImpl implements AnalysisReportContract.AnalysisReportPresenter {

    private final AnalysisReportContract.AnalysisReportView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AnalysisReportPresenterImpl(AnalysisReportContract.AnalysisReportView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        // Clearing first cancels any previous load, so at most one request is tracked and a quick
        // retry or refresh cannot deliver two results.
        disposables.clear();
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).fetchAnalysisReport(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Success with missing data, missing detail or empty detail shows the default
                    // report rather than an error.
                    if (!entity.isSuccess()) {
                        view.showErrorMessage(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null || entity.getData().getDetail() == null
                            || entity.getData().getDetail().isEmpty()) {
                        view.showDefaultReport();
                    } else {
                        view.showReport(entity.getData());
                    }
                }, throwable -> view.showLoadError()));
    }

    @Override
    public void refreshData() {
        loadData();
    }
}
