/*
 * Pairs the knowledge diagnosis screen with a presenter that loads on start and can unsubscribe
 * later. The screen shows the diagnosis, a coded error, a network failure or an empty state with a
 * tip.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.KnowledgeDiagnosisEntity;

/**
 * 知识点诊断
 */
public interface KnowledgeDiagnosisContract {

    /**
     * Knowledge diagnosis screen.
     */
    interface View2 {
        void showDiagnosis(KnowledgeDiagnosisEntity.DataEntity data);

        void showError(int errorCode, String error);

        void showNetworkError();

        void showEmptyState(String tips);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the diagnosis.
     */
    interface Presenter {
        void start();

        void unsubscribe();
    }
}
