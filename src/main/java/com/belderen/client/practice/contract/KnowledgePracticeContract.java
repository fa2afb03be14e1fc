/*
 * Pairs the knowledge practice screen with a presenter that loads the points for a subject code
 * and material id between subscribe and unsubscribe. The screen gets a list of KnowledgeEntity,
 * the type that KnowledgePointAdapter casts its items to, or an error, network or empty state.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.KnowledgePointsEntity;

import java.util.List;

/**
 * 知识点练习
 */
public interface KnowledgePracticeContract {

    /**
     * Knowledge practice screen.
     */
    interface KnowledgePracticeView {
        void showKnowledgePoints(List<KnowledgePointsEntity.DataEntity.KnowledgeEntity> points);

        void showError(int code, String msg);

        void showNetworkError();

        void showEmpty(String msg);

        void setPresenter(KnowledgePracticePresenter presenter);
    }

    /**
     * Loads the knowledge points of a material.
     */
    interface KnowledgePracticePresenter {
        void subscribe();

        void loadKnowledgePoints(int subjectCode, long materialId);

        void unsubscribe();
    }
}
