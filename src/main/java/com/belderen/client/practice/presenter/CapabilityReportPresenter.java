/*
 * Loads one subject's capability report and passes it to CapabilityReportView. An unsuccessful
 * status or null data goes to showError with the server's status and message.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.report.CapabilityReportView;
import com.belderen.client.practice.model.CapabilityReportModel;

/**
 * 能力报告：按科目加载
 */
public class CapabilityReportPresenter implements com.belderen.client.practice.contract.report.CapabilityReportPresenter {

    private final int subjectCode;
    private final CapabilityReportView view;

    public CapabilityReportPresenter(int subjectCode, CapabilityReportView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A thrown error gives the view no status or message, only onReload; ReloadListener later
        // restarts the load through start.
        CapabilityReportModel.getCapabilityReports(subjectCode).subscribe(entity -> {
            if (!entity.isSuccess() || entity.getData() == null) {
                view.showError(entity.getStatus(), entity.getMsg());
            } else {
                view.showReport(entity.getData());
            }
        }, throwable -> view.onReload());
    }
}
