/*
 * Loads the cartoon's detail on each call and splits it into the common info and the chapter list
 * for the view. The request runs on io and its result arrives on the main thread; destroy clears
 * it and drops the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.CartoonDetailContract;
import com.belderen.client.rest.BeldeRenAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 漫画详情：漫画信息与章节列表
 */
public class CartoonDetailPresenter implements CartoonDetailContract.CartoonDetailPresenterApi {

    private CartoonDetailContract.CartoonDetailView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CartoonDetailPresenter(CartoonDetailContract.CartoonDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadCartoonDetail() {
        // Only a bare BaseParams is sent, so no cartoon id is passed from here.
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getCartoonDetail(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // The info is shown before the chapter list, and both appear only when data is
                    // present.
                    if (entity.isSuccess() && entity.getData() != null) {
                        view.showCartoonInfo(entity.getData().getCartoonCommonInfo());
                        view.showChapterList(entity.getData().getCartoonChapterList());
                    } else {
                        // This branch also covers a success whose data is null, which is reported
                        // with its status and message just like a rejection.
                        view.showError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void destroy() {
        disposables.clear();
        view = null;
    }
}
