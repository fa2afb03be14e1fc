/*
 * Fetches one class's info, teachers and students by group id and hands the whole response to a
 * ClassInfoView. The call runs on io and its result arrives on the main thread. destroy clears it
 * and drops the view, so late results are ignored.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.ClassInfoContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.GroupIdParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级信息：班级、老师与学生
 */
public class ClassInfoPresenter implements ClassInfoContract.ClassInfoPresenter {

    private ClassInfoContract.ClassInfoView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ClassInfoPresenter(ClassInfoContract.ClassInfoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadClassInfo(long groupId) {
        GroupIdParam params = new GroupIdParam();
        params.setGroupId(groupId);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).fetchClassInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // The entire entity is passed rather than just its data, so the view
                        // unpacks it itself.
                        view.showClassInfo(entity);
                    } else {
                        // A rejected request reports its status and message, while a thrown error
                        // below falls back to the network error view.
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
