package com.belderen.client.analysis.b;

import android.util.SparseArray;

import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;

import java.util.List;

/**
 * 习题解析（按组分页加载）
 */
public interface AnalysisExerciseContract {

    /**
     * Paged analysis screen.
     */
    interface ExerciseView {
        void onExerciseCountLoaded(int count);

        void showRetryError();

        void showEmpty(String errorMessage);

        void showLoadError(int errorCode, String errorMessage);

        void setPresenter(AnalysisExercisePresenter presenter);
    }

    /**
     * Loads the analysis exercises group by group, for a task or for a weak knowledge point.
     */
    interface AnalysisExercisePresenter {
        void loadGroup(int groupIndex);

        void loadKnowledgeGroup(int subjectCode, long knowledgeId, long createTime, int groupIndex);

        SparseArray<List<AnalysisExerciseEntity.ResultEntity>> getExerciseGroups();

        void destroy();
    }
}
