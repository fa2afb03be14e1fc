/*
 * Fetches the knowledge diagnosis report for one subject and passes it to the view. start() runs
 * the request on an IO thread, handles it on the main thread and chooses an error, empty or report
 * callback. The subscription is kept so unsubscribe() can cancel a pending result.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.KnowledgeDiagnosisContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.KnowledgeDiagnosisParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 知识诊断：加载一个科目的诊断报告
 */
public class KnowledgeDiagnosisPresenter implements KnowledgeDiagnosisContract.Presenter {

    private final int subjectCode;
    private final KnowledgeDiagnosisContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public KnowledgeDiagnosisPresenter(int subjectCode, KnowledgeDiagnosisContract.View2 view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        KnowledgeDiagnosisParams params = new KnowledgeDiagnosisParams();
        params.setSubjectCode(subjectCode);
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getKnowledgeDiagnosis(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only a failed status goes to showError. A successful response without data
                    // is an empty state with the server message, so showDiagnosis always receives
                    // non-null data.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null) {
                        view.showEmptyState(entity.getMsg());
                    } else {
                        view.showDiagnosis(entity.getData());
                    }
                }, throwable -> view.showNetworkError()));
    }

    @Override
    public void unsubscribe() {
        // clear() disposes pending requests but keeps the container usable, so start() may be
        // called again afterwards.
        disposables.clear();
    }
}
