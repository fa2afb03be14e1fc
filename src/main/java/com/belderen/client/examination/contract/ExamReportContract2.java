package com.belderen.client.examination.contract;

import com.belderen.client.examination.model.entity.ExamSingleReportEntity;

/**
 * 考试报告（单科）
 */
public interface ExamReportContract2 {

    /**
     * Single-subject exam report screen.
     */
    interface ReportView {
        void showReport(ExamSingleReportEntity report);

        void showError(String msg);

        void setPresenter(ReportPresenter presenter);
    }

    /**
     * Loads the report of one subject of an exam.
     */
    interface ReportPresenter {
        void loadReport(int subjectCode, String examNo);

        void detachView();
    }
}
