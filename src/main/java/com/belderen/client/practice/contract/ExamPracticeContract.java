/*
 * Pairs the exam practice report screen with a presenter that loads a task's report by id and can
 * unsubscribe. The screen shows the report, a coded error or a network failure.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.ExamPracticeReportEntity;

/**
 * 试卷练习报告
 */
public interface ExamPracticeContract {

    /**
     * Exam practice report screen.
     */
    interface View2 {
        void showReport(ExamPracticeReportEntity.DataEntity data);

        void showError(int errorCode, String error);

        void showNetworkError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the report of a task.
     */
    interface Presenter {
        void start();

        void loadReport(long taskId);

        void unsubscribe();
    }
}
