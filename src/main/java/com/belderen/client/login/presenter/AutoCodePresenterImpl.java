/*
 * Fetches the image-code key and reports it to a view shared by several screens. Because the
 * screens name their callbacks differently, the presenter registers itself through all three
 * setters and fires all three success callbacks, or both network-error callbacks; the defaults in
 * AutoCodeView turn the unused ones into no-ops.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.AutoCodeContract;
import com.belderen.client.rest.UserSystemAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取图形验证码的 codeKey
 */
public class AutoCodePresenterImpl implements AutoCodeContract.AutoCodePresenter {

    private AutoCodeContract.AutoCodeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AutoCodePresenterImpl(AutoCodeContract.AutoCodeView view) {
        this.view = view;
        view.setPresenter(this);
        view.setAutoCodePresenter(this);
        view.setLoginPresenter(this);
    }

    @Override
    public void getAutoCodeKey() {
        disposables.add(ApiUrls.createService(UserSystemAPI.class).generateAutoCodeKey(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A success status with null data is treated as an error and reported with the
                    // server's status and message.
                    if (entity.isSuccess() && entity.getData() != null) {
                        view.onAutoCodeSuccess(entity);
                        view.onAutoCodeLoaded(entity);
                        view.onAutoCodeKey(entity);
                    } else {
                        view.onAutoCodeError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onNetworkError();
                        view.onAutoCodeNetworkError();
                    }
                }));
    }

    /**
     * loadAutoCodeKey and requestCodeKey are aliases, so each screen can call the name it expects.
     */
    @Override
    public void loadAutoCodeKey() {
        getAutoCodeKey();
    }

    @Override
    public void requestCodeKey() {
        getAutoCodeKey();
    }

    @Override
    public void detach() {
        // Clears pending requests before dropping the view; unsubscribe alone keeps the view
        // attached for later calls.
        unsubscribe();
        view = null;
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
