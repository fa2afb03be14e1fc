/*
 * Pairs a report screen with a presenter that submits a report for one comment and answers through
 * a success, failure or network-error callback.
 */
package com.belderen.client.mine.contract;

/**
 * 举报漫画评论
 */
public interface CartoonCommentContract2 {

    /**
     * Report screen.
     */
    interface View2 {
        void onReportSuccess(int code, String msg);

        void onReportFailure(int code, String msg);

        void onNetworkError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Submits the report.
     */
    interface Presenter {
        void submitReport(long commentId, String content);

        void destroy();
    }
}
