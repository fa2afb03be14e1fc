/*
 * Pairs the practice report screen with a presenter that loads a task's report by id between
 * subscribe and unsubscribe. Besides the report, error, network and empty states, the screen
 * receives taps on analysis items by position.
 */
package com.belderen.client.practice.contract;

import android.view.View;

import com.belderen.client.practice.model.entity.PracticeReportEntity;

/**
 * 练习报告
 */
public interface PracticeReportContract {

    /**
     * Practice report screen.
     */
    interface PracticeReportView {
        void showReport(PracticeReportEntity.DataEntity practiceReportEntity);

        void showError(int errorCode, String msg);

        void showNetworkError();

        void showEmpty();

        void onAnalysisItemClick(View view, int position);

        void setPresenter(PracticeReportPresenter presenter);
    }

    /**
     * Loads the report of a task.
     */
    interface PracticeReportPresenter {
        void subscribe();

        void loadReport(long taskId);

        void unsubscribe();
    }
}
