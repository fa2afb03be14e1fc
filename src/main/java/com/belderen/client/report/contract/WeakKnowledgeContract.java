/*
 * Pairs the diagnosis side of the knowledge diagnosis screen with a presenter that loads the
 * diagnosis. The presenter answers through four outcomes: data, a server error, a network error,
 * or an empty state with a message.
 */
package com.belderen.client.report.contract;

import com.belderen.client.report.model.entity.KnowledgeDiagnosisEntity;

/**
 * 知识点诊断：薄弱知识点
 */
public interface WeakKnowledgeContract {

    /**
     * Knowledge diagnosis screen, diagnosis side.
     */
    interface WeakKnowledgeView {
        void showKnowledgeDiagnosis(KnowledgeDiagnosisEntity.DataEntity data);

        void showKnowledgeDiagnosisError(int errorCode, String errorMsg);

        void showKnowledgeDiagnosisNetworkError();

        void showKnowledgeDiagnosisEmpty(String retMsg);

        /**
         * Uses its own setter name rather than setPresenter, so the screen can store this
         * presenter separately.
         */
        void setWeakKnowledgePresenter(WeakKnowledgePresenter presenter);
    }

    /**
     * Loads the knowledge diagnosis.
     */
    interface WeakKnowledgePresenter {
        void loadKnowledgeDiagnosis();
    }
}
