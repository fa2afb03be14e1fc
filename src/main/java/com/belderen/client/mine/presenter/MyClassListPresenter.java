/*
 * Loads the user's class list and routes the reply to one of three view states: error, empty or
 * filled. start triggers the first load, and loadClassList can be called again to refresh. The
 * request runs on an IO thread and its result is handled on the main thread. unsubscribe cancels
 * pending requests and drops the view, so late replies are ignored.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.MyClassListContract;
import com.belderen.client.mine.model.entity.MyClassListEntity;
import com.belderen.client.rest.UserSystemAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的班级：行政班、教学班与自建班
 */
public class MyClassListPresenter implements MyClassListContract.Presenter {

    /**
     * Nulled by unsubscribe; the callbacks check it first.
     */
    private MyClassListContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MyClassListPresenter(MyClassListContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadClassList();
    }

    @Override
    public void loadClassList() {
        disposables.add(ApiUrls.createService(UserSystemAPI.class).getMyClassList(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // Failure is tested before emptiness, so a failed reply with no data shows the
                    // error, not the empty state.
                    if (!entity.isSuccess()) {
                        view.showError(entity.getStatus(), entity.getMsg());
                    } else if (isEmpty(entity.getData())) {
                        view.showEmptyClassList(entity);
                    } else {
                        view.showClassList(entity);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showNetworkError();
                    }
                }));
    }

    /**
     * 三类班级都没有时为空
     */
    private static boolean isEmpty(MyClassListEntity data) {
        // A null entity counts as empty. Otherwise, for example, no admin group, an empty teaching
        // list and a private list with one class is not empty, so the list is shown.
        return data == null || (data.getAdminGroup() == null
                && (data.getNewTeachGroupList() == null || data.getNewTeachGroupList().isEmpty())
                && (data.getPrivateGroupList() == null || data.getPrivateGroupList().isEmpty()));
    }

    @Override
    public void unsubscribe() {
        // Disposes in-flight loads; later results would find the view null anyway.
        disposables.clear();
        view = null;
    }
}
