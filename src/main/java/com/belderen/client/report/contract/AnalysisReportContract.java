/*
 * Pairs the analysis report screen with its presenter. The presenter loads or refreshes the report
 * and answers with a full report, a default report, a server error or a load failure.
 */
package com.belderen.client.report.contract;

import com.belderen.client.report.model.entity.AnalysisReportEntity;

/**
 * 学情分析报告
 */
public interface AnalysisReportContract {

    /**
     * Analysis report screen.
     */
    interface AnalysisReportView {
        void showReport(AnalysisReportEntity.DataEntity dataEntity);

        /**
         * Called when the server answers but has no per-subject detail to show.
         */
        void showDefaultReport();

        void showErrorMessage(int errorCode, String errorMessage);

        void showLoadError();

        void setPresenter(AnalysisReportPresenter presenter);
    }

    /**
     * Loads and refreshes the report.
     */
    interface AnalysisReportPresenter {
        void loadData();

        void refreshData();
    }
}
