package com.belderen.client.report.contract;

import com.belderen.client.report.model.entity.ChildKnowledgePointEntity;

/**
 * 知识点诊断：子知识点
 */
public interface ChildKnowledgeContract {

    /**
     * Knowledge diagnosis screen, child knowledge side.
     */
    interface KnowledgeDiagnosisView {
        void showChildKnowledge(ChildKnowledgePointEntity.DataEntity data);

        void showChildKnowledgeError(int errorCode, String errorMsg);

        void showChildKnowledgeNetworkError();

        void setChildKnowledgePresenter(ChildKnowledgePresenter presenter);
    }

    /**
     * Child knowledge presenter; the screen only stores it.
     */
    interface ChildKnowledgePresenter {
    }
}
