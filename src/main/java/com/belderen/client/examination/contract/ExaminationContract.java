/*
 * Contract between the exam list screen and its presenter. The presenter has first-load, refresh
 * and load-more calls keyed by exam type and time codes, plus detach, and the view has matching
 * methods for each call's result and failure, along with an empty state and a switch for
 * load-more.
 */
package com.belderen.client.examination.contract;

import com.belderen.client.examination.model.entity.ExaminationEntity;

import java.util.List;

/**
 * 考试列表
 */
public interface ExaminationContract {

    /**
     * Exam list screen.
     */
    interface View2 {
        void showExams(List<ExaminationEntity.ExamsInfoEntity> exams);

        void showError(String errorMsg);

        void showEmptyView(String emptyMsg);

        void replaceExams(List<ExaminationEntity.ExamsInfoEntity> exams);

        void showRefreshError(String errorMsg);

        void appendMoreExams(List<ExaminationEntity.ExamsInfoEntity> exams);

        void appendLastExams(List<ExaminationEntity.ExamsInfoEntity> exams);

        void showLoadMoreFailed(String errorMsg);

        void setLoadMoreEnabled(boolean enable);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the exams of a type and period.
     */
    interface Presenter {
        /**
         * The type and time codes are passed on every call, so each request carries its own
         * filter.
         */
        void loadExams(int typeCode, int timeCode);

        void refreshExams(int typeCode, int timeCode);

        void loadMoreExams(int typeCode, int timeCode);

        void detach();
    }
}
