/*
 * Builds a school search request, either by name or by one region level, always asking for page 1
 * with up to 100 results, and shows the outcome in the view. Only one search is live at a time:
 * search clears earlier subscriptions before adding the new one, so a reply to an older query
 * cannot overwrite newer results. unsubscribe clears requests and drops the view, after which
 * replies are ignored.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.SchoolListContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.SearchSchoolParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 学校列表：按名称搜索，或列出某个地区（省 1、市 2、区 3）的学校
 */
public class SchoolListPresenter implements SchoolListContract.Presenter {

    /**
     * Only the first page is fetched, so a region or name matching more than 100 schools shows
     * just the first 100 returned.
     */
    private static final int PAGE_SIZE = 100;

    private SchoolListContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SchoolListPresenter(SchoolListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadDistrictSchools(int provinceId, int cityId, int districtId, int districtType) {
        SearchSchoolParams params = new SearchSchoolParams();
        // Only one id is set per request: districtType 1 sends provinceId, 2 sends cityId, and any
        // other value, including 3 or 0, sends districtId. For example (10, 20, 30, 2) searches
        // city 20 only.
        if (districtType == 1) {
            params.setProvinceId(provinceId);
        } else if (districtType == 2) {
            params.setCityId(cityId);
        } else {
            params.setDistrictId(districtId);
        }
        search(params);
    }

    @Override
    public void searchSchools(String schoolName) {
        SearchSchoolParams params = new SearchSchoolParams();
        params.setSchoolName(schoolName);
        search(params);
    }

    private void search(SearchSchoolParams params) {
        params.setPageNum(1);
        params.setPageSize(PAGE_SIZE);
        // Disposes the previous search before starting this one.
        disposables.clear();
        disposables.add(ApiUrls.createService(UserSystemAPI.class).searchSchool(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A failed reply shows its status and message; a successful one with null or
                    // empty data shows the no-search string instead of an empty list.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null || entity.getData().isEmpty()) {
                        view.showEmpty(BelderenApp.getInstance().getString(R.string.text_no_search));
                    } else {
                        view.showSchools(entity.getData());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        // The view is dropped here too, so after this call any search made reports nothing.
        view = null;
    }
}
