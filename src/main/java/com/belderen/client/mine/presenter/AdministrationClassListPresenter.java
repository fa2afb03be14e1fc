/*
 * Fetches the administrative classes for the session user's school and grade, and lets the user
 * join one, reporting every outcome to an AdminClassListView. Each request runs on the io
 * scheduler, its result is delivered on the Android main thread, and its subscription is kept in
 * one shared CompositeDisposable. detach clears that composite and drops the view, after which
 * late callbacks are ignored.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.mine.contract.AdminClassListContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.ClassListParams;
import com.belderen.client.rest.params.ClassParams;
import com.belderen.client.toolbox.prefs.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 行政班列表：本校本年级的行政班，以及加入其中一个班
 */
public class AdministrationClassListPresenter implements AdminClassListContract.AdminClassListPresenter {

    private AdminClassListContract.AdminClassListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AdministrationClassListPresenter(AdminClassListContract.AdminClassListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The request is built from the session's UserInfo (school id, grade code and enter year) plus
     * classType as the group type code.
     */
    @Override
    public void requestClassList(long userId, int classType, int roleId, int subjectMode, int schoolPlatformId) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        ClassListParams params = new ClassListParams();
        params.setSchoolId(userInfo.getSchoolId());
        params.setGroupTypeCode(classType);
        params.setGradeCode(userInfo.getGradeCode());
        ClassListParams.GradeInfo gradeInfo = new ClassListParams.GradeInfo();
        gradeInfo.setEnterYear(userInfo.getEnterSchoolYear());
        params.setGradeInfo(gradeInfo);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).getAdminClassList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A server rejection and a transport failure take different paths: a
                    // non-success entity goes to showLoadError with its status and message, while
                    // an exception goes to showRetryView.
                    if (entity.isSuccess()) {
                        view.showClassList(entity);
                    } else {
                        view.showLoadError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showRetryView();
                    }
                }));
    }

    @Override
    public void joinClass(long classId, int classNo) {
        // Only classId is sent, as the group id.
        ClassParams params = new ClassParams();
        params.setGroupId(classId);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).joinClass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.showJoinSuccess(entity.getMsg());
                    } else {
                        view.showJoinError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    // A failed call, as opposed to a rejected join, shows the generic network
                    // error.
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    @Override
    public void detach() {
        // clear disposes pending requests but leaves the composite usable, so new requests can
        // still be added after detach; their results are dropped because view is null.
        disposables.clear();
        view = null;
    }
}
