/*
 * Loads the math formula tree and passes its nodes to the view. start and loadTree take the same
 * path, so a refresh is just another loadTree call. unsubscribe clears pending requests and drops
 * the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.MathFormulaTreeContract;
import com.belderen.client.rest.BeldeRenAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 数学公式目录树
 */
public class MathFormulaTreePresenter implements MathFormulaTreeContract.Presenter {

    private MathFormulaTreeContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MathFormulaTreePresenter(MathFormulaTreeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadTree();
    }

    @Override
    public void loadTree() {
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getMathFormulaTree(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // getData is not null-checked: a success with null data throws inside this
                        // callback, and RxJava's lambda subscriber then routes that exception to
                        // the error handler below.
                        view.showTree(entity.getData().getTreeNodes());
                    } else {
                        view.showError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // Network failures and that thrown case both end in the load error.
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
