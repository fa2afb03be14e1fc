/*
 * Logs the user out on the server and tells the view how it went. logout sends an empty BaseParams
 * request on an IO thread and reports on the main thread. Both a server failure and a transport
 * failure end in showLogoutError, the latter with a localized network-error string. unsubscribe
 * cancels the call and drops the view.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.SettingContract;
import com.belderen.client.rest.UserSystemAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置：退出登录
 */
public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SettingPresenter(SettingContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void logout() {
        // An empty BaseParams is sent; any session data it carries comes from BaseParams itself.
        disposables.add(ApiUrls.createService(UserSystemAPI.class).logout(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        view.showLogoutSuccess(entity.getMsg());
                    } else {
                        view.showLogoutError(entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        // The app instance supplies the string because this presenter holds no
                        // Context of its own.
                        view.showLogoutError(BelderenApp.getInstance().getString(R.string.error_network));
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // Disposing here stops the pending logout from calling back into a closed screen.
        disposables.clear();
        view = null;
    }
}
