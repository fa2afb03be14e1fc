/*
 * Screen side of the capability report. It shows the data or a coded error, can be asked to
 * reload, and takes a presenter typed only as Object.
 */
package com.belderen.client.practice.contract.report;

import com.belderen.client.practice.model.entity.CapabilityReportEntity;

/**
 * 学生能力报告页面
 */
public interface CapabilityReportView {
    void showReport(CapabilityReportEntity.DataEntity data);

    void showError(int errorCode, String error);

    void onReload();

    void setPresenter(Object presenter);
}
