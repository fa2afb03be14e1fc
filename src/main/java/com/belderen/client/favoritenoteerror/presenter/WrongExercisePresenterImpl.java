/*
 * Loads the knowledge points under which a subject has wrong exercises, and shows them, an empty
 * state, a server error or a network error on a WrongExerciseContract.WrongExerciseView. start()
 * loads the subject given at construction, while loadKnowledgeList can load another subject
 * without replacing the stored one. unsubscribe() clears pending requests and drops the view,
 * after which every callback does nothing.
 */
package com.belderen.client.favoritenoteerror.presenter;

import com.belderen.client.favoritenoteerror.contract.WrongExerciseContract;
import com.belderen.client.favoritenoteerror.model.WrongKnowledgeModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 某一学科错题的知识点分类树
 */
public class WrongExercisePresenterImpl implements WrongExerciseContract.WrongExercisePresenter {

    private WrongExerciseContract.WrongExerciseView view;
    private final int subjectCode;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WrongExercisePresenterImpl(int subjectCode, WrongExerciseContract.WrongExerciseView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadKnowledgeList(subjectCode);
    }

    @Override
    public void loadKnowledgeList(int subjectCode) {
        disposables.add(WrongKnowledgeModel.getWrongKnowledge(subjectCode).subscribe(entity -> {
            if (view == null) {
                return;
            }
            if (!entity.isSuccess()) {
                view.showError(entity.getStatus(), entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getKnowledgeDoList() == null
                    || entity.getData().getKnowledgeDoList().isEmpty()) {
                // Reached when the data block is missing, its knowledge list is missing, or that
                // list is empty.
                view.showEmpty();
            } else {
                view.showKnowledgeList(entity.getData().getKnowledgeDoList());
            }
        }, throwable -> {
            if (view != null) {
                view.showNetworkError();
            }
        }));
    }

    @Override
    public void unsubscribe() {
        // New requests can still be added after this, but with view null their results are
        // ignored.
        disposables.clear();
        view = null;
    }
}
