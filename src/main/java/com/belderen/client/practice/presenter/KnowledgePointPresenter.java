/*
 * Loads the knowledge point list for a subject and its chosen teaching material through the
 * KnowledgePointModel observable. start() reuses the ids given at construction.
 * loadKnowledgePoints() accepts any ids and maps the response to an error, an empty state or the
 * list.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.KnowledgePointContract;
import com.belderen.client.practice.model.KnowledgePointModel;

/**
 * 专项练习：加载某科所选教材的知识点树
 */
public class KnowledgePointPresenter implements KnowledgePointContract.Presenter {

    private final int subjectCode;
    private final long materialId;
    private final KnowledgePointContract.View view;

    public KnowledgePointPresenter(int subjectCode, long materialId, KnowledgePointContract.View view) {
        this.subjectCode = subjectCode;
        this.materialId = materialId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadKnowledgePoints(subjectCode, materialId);
    }

    @Override
    public void loadKnowledgePoints(int subjectCode, long materialId) {
        KnowledgePointModel.getKnowledgePoint(subjectCode, materialId).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.showLoadError(entity.getStatus(), entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getKnowledgeDoList() == null
                    || entity.getData().getKnowledgeDoList().isEmpty()) {
                view.onEmpty();
            } else {
                view.showKnowledgePoints(entity.getData().getKnowledgeDoList());
            }
        }, throwable -> view.onNetworkError());
    }
}
