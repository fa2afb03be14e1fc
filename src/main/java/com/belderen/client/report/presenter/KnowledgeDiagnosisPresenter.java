/*
 * Loads one subject's knowledge diagnosis and routes the reply to a weak-knowledge view. The class
 * implements two presenter contracts. One constructor takes a subject code and a weak-knowledge
 * view. The other takes only a diagnosis view and registers itself as that view's child-knowledge
 * presenter. loadKnowledgeDiagnosis sends the stored subject code, drops any earlier request, and
 * sorts the reply into error, empty or content on the main thread.
 */
package com.belderen.client.report.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.report.contract.ChildKnowledgeContract;
import com.belderen.client.report.contract.WeakKnowledgeContract;
import com.belderen.client.report.model.entity.KnowledgeDiagnosisEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.KnowledgeDiagnosisParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 某一学科的知识点诊断：已掌握知识点数、平均得分率、薄弱知识点与知识点树。
 * 诊断页面也以子知识点的 presenter 持有它。
 */
public class KnowledgeDiagnosisPresenter implements WeakKnowledgeContract.WeakKnowledgePresenter,
        ChildKnowledgeContract.ChildKnowledgePresenter {

    private final int subjectCode;
    private WeakKnowledgeContract.WeakKnowledgeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public KnowledgeDiagnosisPresenter(int subjectCode, WeakKnowledgeContract.WeakKnowledgeView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setWeakKnowledgePresenter(this);
    }

    public KnowledgeDiagnosisPresenter(ChildKnowledgeContract.KnowledgeDiagnosisView view) {
        // With this constructor, every request carries subject code 0.
        this.subjectCode = 0;
        view.setChildKnowledgePresenter(this);
    }

    @Override
    public void loadKnowledgeDiagnosis() {
        KnowledgeDiagnosisParams params = new KnowledgeDiagnosisParams();
        params.setSubjectCode(subjectCode);
        // Cancels the previous request so that only the latest response updates the view.
        disposables.clear();
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).fetchSubjectKnowledgeDiagnosis(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    KnowledgeDiagnosisEntity.DataEntity data = entity.getData();
                    // Order matters here. A failed status is reported first, even if data is
                    // present. Only a successful reply whose data or father-knowledge list is null
                    // or empty is shown as empty, together with the server message.
                    if (!entity.isSuccess()) {
                        view.showKnowledgeDiagnosisError(entity.getStatus(), entity.getMsg());
                    } else if (data == null || data.getFatherKnowledgeList() == null
                            || data.getFatherKnowledgeList().isEmpty()) {
                        view.showKnowledgeDiagnosisEmpty(entity.getMsg());
                    } else {
                        view.showKnowledgeDiagnosis(data);
                    }
                }, throwable -> view.showKnowledgeDiagnosisNetworkError()));
    }
}
