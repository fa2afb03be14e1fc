/*
 * Loads one math formula's content for a node id fixed at construction and shows it in a
 * MathFormulaContract view. start issues the request on io, and its result arrives on the main
 * thread. unsubscribe clears pending work and drops the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.MathFormulaContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.MathFormulaParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 数学公式内容：按目录节点id加载
 */
public class MathFormulaPresenter implements MathFormulaContract.Presenter {

    private final long formulaId;
    private MathFormulaContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MathFormulaPresenter(long formulaId, MathFormulaContract.View view) {
        this.formulaId = formulaId;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Each call starts a new request; calling it twice leaves two running, and each result reaches
     * the view.
     */
    @Override
    public void start() {
        MathFormulaParams params = new MathFormulaParams();
        params.setNodeId(formulaId);
        // The image size from ImageUrlUtils goes out with the node id in the same request.
        params.setSize(ImageUrlUtils.getImageSize());
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getMathFormula(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // The data is passed without a null check, so a success without data hands
                        // null to showFormula.
                        view.showFormula(entity.getData());
                    } else {
                        view.showError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showLoadError();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
