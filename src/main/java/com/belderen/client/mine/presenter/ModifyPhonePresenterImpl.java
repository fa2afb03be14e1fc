/*
 * Submits a phone-number change for the bound view: modifyPhone fills ChangePhoneNumberParams with
 * the new phone, SMS code, login password and the two image-code values, runs the request on an IO
 * thread and reports on the main thread. The constructor hooks the presenter to the view. detach
 * cancels pending work and clears the view, after which results are dropped.
 */
package com.belderen.client.mine.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.mine.contract.ModifyPhoneContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.ChangePhoneNumberParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改手机号：新手机号、短信验证码与登录密码（需要图形验证码时一并提交）
 */
public class ModifyPhonePresenterImpl implements ModifyPhoneContract.ModifyPhonePresenter {

    /**
     * Cleared by detach; both callbacks test it so nothing reaches a screen that has gone.
     */
    private ModifyPhoneContract.ModifyPhoneView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ModifyPhonePresenterImpl(ModifyPhoneContract.ModifyPhoneView view) {
        this.view = view;
        view.setMinePresenter(this);
    }

    @Override
    public void modifyPhone(String phone, String smsCode, String password, String smsKey, String codeKey) {
        ChangePhoneNumberParams params = new ChangePhoneNumberParams();
        params.setPhone(phone);
        params.setSmsCode(smsCode);
        // Unlike the password flow, the password here is the current login password, not a new
        // one.
        params.setPassword(password);
        // smsKey is sent as the image auth code and codeKey as its file key.
        params.setImgAuthCode(smsKey);
        params.setImgAuthCodeFileKey(codeKey);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).changePhoneNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (view == null) {
                        return;
                    }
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
        // Disposes the pending request; the container itself can still take new ones.
        disposables.clear();
        view = null;
    }
}
