/*
 * Submits a password change for the bound view: modifyPassword packs the phone, SMS code, new
 * password and two image-code values into ModifyPasswordParams, sends them on an IO thread and
 * delivers the outcome on the main thread. The constructor registers the presenter with its view.
 * detach cancels the pending request and drops the view, so a result that arrives later is
 * ignored.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.ModifyPasswordContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.ModifyPasswordParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码：手机号、短信验证码与新密码（需要图形验证码时一并提交）
 */
public class ModifyPasswordPresenterImpl implements ModifyPasswordContract.ModifyPasswordPresenter {

    /**
     * Set only in the constructor and nulled by detach, so each callback checks it before touching
     * the screen.
     */
    private ModifyPasswordContract.ModifyPasswordView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ModifyPasswordPresenterImpl(ModifyPasswordContract.ModifyPasswordView view) {
        this.view = view;
        view.setMinePresenter(this);
    }

    @Override
    public void modifyPassword(String phone, String smsCode, String password, String smsKey, String codeKey) {
        ModifyPasswordParams params = new ModifyPasswordParams();
        params.setPhone(phone);
        params.setSmsCode(smsCode);
        params.setNewPassword(password);
        // smsKey is sent as the image auth code and codeKey as that code's file key.
        params.setImgAuthCode(smsKey);
        params.setImgAuthCodeFileKey(codeKey);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).modifyPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
                    // A reply that reached the server but failed passes its status and message to
                    // the view, kept apart from transport failures handled below.
                    if (entity.isSuccess()) {
                        view.onModifySuccess(entity.getMsg());
                    } else {
                        view.onModifyError(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }));
    }

    @Override
    public void detach() {
        // clear disposes the in-flight request but leaves the container usable for later calls.
        disposables.clear();
        view = null;
    }
}
