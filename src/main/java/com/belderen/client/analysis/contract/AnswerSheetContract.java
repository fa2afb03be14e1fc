package com.belderen.client.analysis.contract;

import com.belderen.client.analysis.model.entity.AnalysisAnswerSheetEntity;

import java.util.List;

/**
 * 解析答题卡
 */
public interface AnswerSheetContract {

    /**
     * Answer sheet screen.
     */
    interface AnswerSheetView {
        void showAnswerSheet(List<AnalysisAnswerSheetEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answerSheetList);

        void showLoadError(int retcode, String message);

        void showNetError();

        void setPresenter(AnswerSheetPresenter presenter);
    }

    /**
     * Loads the answer sheet of a task or of a weak knowledge point.
     */
    interface AnswerSheetPresenter {
        void start();

        void loadKnowledgeAnswerSheet(int subjectCode, long knowledgeId, long createTime);

        void destroy();
    }
}
