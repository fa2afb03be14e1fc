/*
 * Loads the knowledge points of a teaching material for one subject and shows them. subscribe()
 * loads for the subject and material given at construction. loadKnowledgePoints() builds the
 * request parameters, runs the request on an IO thread, handles it on the main thread and chooses
 * an error, empty or list callback. Every request goes into one CompositeDisposable that
 * unsubscribe() clears.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.KnowledgePracticeContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.KnowledgePointParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 同步练习：加载教材的知识点
 */
public class KnowledgePracticePresenter implements KnowledgePracticeContract.KnowledgePracticePresenter {

    private final int subjectCode;
    private final long materialId;
    private final KnowledgePracticeContract.KnowledgePracticeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public KnowledgePracticePresenter(int subjectCode, long materialId, KnowledgePracticeContract.KnowledgePracticeView view) {
        this.subjectCode = subjectCode;
        this.materialId = materialId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadKnowledgePoints(subjectCode, materialId);
    }

    @Override
    public void loadKnowledgePoints(int subjectCode, long materialId) {
        // Parameters come from the arguments, not the fields, so a caller can load another
        // material without a new presenter.
        KnowledgePointParams params = new KnowledgePointParams();
        params.setSubjectCode(subjectCode);
        params.setMaterialId(materialId);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getKnowledgePoints(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A successful response with no data, no list or an empty list shows the empty
                    // view with the server message, so the list callback always gets at least one
                    // point.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null || entity.getData().getKnowledges() == null
                            || entity.getData().getKnowledges().isEmpty()) {
                        view.showEmpty(entity.getMsg());
                    } else {
                        view.showKnowledgePoints(entity.getData().getKnowledges());
                    }
                }, throwable -> view.showNetworkError()));
    }

    @Override
    public void unsubscribe() {
        // Disposes requests still running, so their results are not delivered; new loads can still
        // be added afterwards.
        disposables.clear();
    }
}
