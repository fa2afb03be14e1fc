package com.belderen.client.examination.contract;

import com.belderen.client.examination.model.entity.ExamMultipleReportEntity;

/**
 * 考试报告（多科）
 */
public interface ExamReportContract {

    /**
     * Multi-subject exam report screen.
     */
    interface View2 {
        void showReport(ExamMultipleReportEntity entity);

        void showLoadError(String message);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the report of an exam.
     */
    interface Presenter {
        void loadReport(String examNo);

        void unsubscribe();
    }
}
