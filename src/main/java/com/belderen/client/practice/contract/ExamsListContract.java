/*
 * Pairs the exam list screen with a presenter whose three loads share the same subject, grade and
 * type filter: a first load, a refresh and a next-page load. Each load has its own success and
 * failure callbacks, so a failed refresh or page is reported apart from a failed first load. The
 * page result also carries a total size.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.ExamsListEntity;

import java.util.List;

/**
 * 试卷列表
 */
public interface ExamsListContract {

    /**
     * Exam list screen.
     */
    interface View2 {
        void showExamsList(List<ExamsListEntity.DataEntity.ResultEntity> data);

        void showLoadError(int tag, String msg);

        void showNetworkError();

        void showEmpty(String msg);

        void onRefreshSuccess(List<ExamsListEntity.DataEntity.ResultEntity> data);

        void onRefreshFailed(String msg);

        void onLoadMoreSuccess(List<ExamsListEntity.DataEntity.ResultEntity> data, int totalSize);

        void onLoadMoreFailed(String msg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the exam list.
     */
    interface Presenter {
        void loadExamsList(int subjectCode, int grade, int type);

        void refreshExamsList(int subjectCode, int grade, int type);

        void loadMoreExamsList(int subjectCode, int grade, int type);
    }
}
