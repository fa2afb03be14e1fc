/*
 * Loads the child districts of a parent region and routes the result to the district-list view.
 * Each call adds a subscription that runs on the IO scheduler and reports on the main thread;
 * detach clears pending calls and drops the view, so late results are ignored.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.DistrictListContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.DistrictListParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 地区列表：省、市、区逐级加载
 */
public class DistrictListPresenter implements DistrictListContract.Presenter {

    private DistrictListContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DistrictListPresenter(DistrictListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadDistricts(int geographyType, int parentId) {
        DistrictListParams params = new DistrictListParams();
        params.setParentId(parentId);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).getDistrictList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A failed status wins even when data is present; a successful but null or
                    // empty list shows the localized no-results text instead of an empty list.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null || entity.getData().isEmpty()) {
                        // Reads the string through the application instance, so no Context is
                        // needed from the view.
                        view.showEmpty(BelderenApp.getInstance().getString(R.string.text_no_search));
                    } else {
                        view.showDistricts(entity.getData());
                    }
                }, throwable -> {
                    // Any error the request stream emits is reported as a network error.
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void detach() {
        disposables.clear();
        view = null;
    }
}
