/*
 * Pairs the knowledge point tree screen with a presenter that loads on start or for a given
 * subject code and material id. The screen receives the top-level list entities, a coded error, a
 * network failure or an empty state.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.KnowledgePointsEntity;

import java.util.List;

/**
 * 知识点（树）
 */
public interface KnowledgePointContract {

    /**
     * Knowledge point tree screen.
     */
    interface View {
        void showKnowledgePoints(List<KnowledgePointsEntity.DataEntity.KnowledgeDoListEntity> knowledgeDoListEntityList);

        void showLoadError(int errorCode, String msg);

        void onNetworkError();

        void onEmpty();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the knowledge points of a material.
     */
    interface Presenter {
        void start();

        void loadKnowledgePoints(int subjectCode, long materialId);
    }
}
