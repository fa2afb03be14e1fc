/*
 * Pairs the capability report screen with a presenter that loads the report. The presenter answers
 * with the report, a server error with code and message, or a load failure.
 */
package com.belderen.client.report.contract;

import com.belderen.client.report.model.entity.CapabilityReportEntity;

/**
 * 能力报告
 */
public interface CapabilityReportContract {

    /**
     * Capability report screen.
     */
    interface CapabilityReportView {
        void showReport(CapabilityReportEntity.DataEntity dataEntity);

        void showErrorMessage(int errorCode, String errorMessage);

        void showLoadError();

        void setPresenter(CapabilityReportPresenter presenter);
    }

    /**
     * Loads the report.
     */
    interface CapabilityReportPresenter {
        void loadData();
    }
}
