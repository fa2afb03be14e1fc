/*
 * Pairs a single-exercise analysis view with its presenter. The presenter loads by task and
 * exercise id and answers through showAnalysis, onLoadFailed or onRetryRequired, and setPresenter
 * links the view to it.
 */
package com.belderen.client.analysis.contract;

import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;

/**
 * 单题解析
 */
public interface AnalysisExerciseContract {

    /**
     * Single exercise analysis screen.
     */
    interface AnalysisExerciseView {
        void showAnalysis(AnalysisExerciseEntity.ResultEntity resultEntity);

        void onLoadFailed(int errCode, String errMsg);

        void onRetryRequired();

        void setPresenter(AnalysisExercisePresenter presenter);
    }

    /**
     * Loads the analysis of one exercise.
     */
    interface AnalysisExercisePresenter {
        void loadAnalysis(long taskId, long exerciseId);

        void destroy();
    }
}
