/*
 * Looks up a virtual class by the key the user typed and hands the reply to the view. searchClass
 * wraps the key in VirtualClassParams, calls the service on an IO thread and reports on the main
 * thread. Success shows the class info, a server failure shows its status and message, and a
 * transport error shows a network error. unsubscribe cancels pending searches and clears the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.SearchFictitiousClassContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.VirtualClassParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 按班级码搜索虚拟班级
 */
public class SearchFictitiousClassPresenter implements SearchFictitiousClassContract.Presenter {

    private SearchFictitiousClassContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SearchFictitiousClassPresenter(SearchFictitiousClassContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void searchClass(String searchKey) {
        VirtualClassParams params = new VirtualClassParams();
        // The search text is sent unchanged as the group key; no trimming or empty check is done
        // here.
        params.setGroupKey(searchKey);
        // Each call adds a new request, so rapid repeated searches may all complete, each updating
        // the view.
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getVirtualClassInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.showClassInfo(entity);
                    } else {
                        view.showError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // Cancels outstanding searches and drops the view so no late result reaches it.
        disposables.clear();
        view = null;
    }
}
