/*
 * Sends a phone-verification request carrying the school id, account, name, image code with its
 * key, phone, password and SMS code, and reports the reply to whichever of two view kinds built
 * the presenter. Each constructor fills only one of view and view2 and registers the presenter on
 * that view, so the other stays null and every callback checks both. Requests run on the io
 * scheduler and report on the main thread. disposables holds them until unsubscribe clears it, and
 * detach also nulls the views.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.PhoneVerificationContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.VerificationPhoneParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 验证手机号并激活账号：已有密码的账号直接激活，否则带上新设置的密码激活
 */
public class PhoneVerificationPresenter implements PhoneVerificationContract.Presenter {

    private PhoneVerificationContract.View view;
    private PhoneVerificationContract.View2 view2;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhoneVerificationPresenter(PhoneVerificationContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    public PhoneVerificationPresenter(PhoneVerificationContract.View2 view2) {
        this.view2 = view2;
        view2.setPresenter(this);
    }

    @Override
    public void submitActivation(long schoolId, String userAccount, String name, String imgAuthCode,
                                 String imageCodeKey, String phone, String newPassword, String smsCode) {
        // submitActivation and resetPassword build the identical request; the two differ only in
        // which contract method the caller uses.
        activate(schoolId, userAccount, name, imgAuthCode, imageCodeKey, phone, newPassword, smsCode);
    }

    @Override
    public void resetPassword(long schoolId, String userAccount, String name, String imgAuthCode,
                              String imageCodeKey, String phone, String newPassword, String smsCode) {
        activate(schoolId, userAccount, name, imgAuthCode, imageCodeKey, phone, newPassword, smsCode);
    }

    /**
     * No check is made here on password, smsCode or the other strings; each is copied into params
     * unchanged, including null or empty values.
     */
    private void activate(long schoolId, String userAccount, String name, String imgAuthCode,
                          String imageCodeKey, String phone, String password, String smsCode) {
        VerificationPhoneParams params = new VerificationPhoneParams();
        params.setSchoolId(schoolId);
        params.setUserAccount(userAccount);
        params.setName(name);
        params.setImgAuthCode(imgAuthCode);
        params.setImgAuthCodeFileKey(imageCodeKey);
        params.setPhone(phone);
        params.setPassword(password);
        params.setSmsCode(smsCode);
        disposables.add(ApiUrls.createService(UserSystemAPI.class).verificationPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, throwable -> {
                    if (view != null) view.onNetworkError();
                    if (view2 != null) view2.onNetworkError();
                }));
    }

    /**
     * A reply whose isSuccess is false goes to view as an SMS error and to view2 as a general
     * error, both with its status and message; transport failures go to onNetworkError instead.
     */
    private void onResult(BaseEntity entity) {
        if (entity.isSuccess()) {
            if (view != null) view.onActivateSuccess(entity.getMsg());
            if (view2 != null) view2.onSuccess(entity.getMsg());
        } else {
            if (view != null) view.onSmsError(entity.getStatus(), entity.getMsg());
            if (view2 != null) view2.onError(entity.getStatus(), entity.getMsg());
        }
    }

    @Override
    public void detach() {
        // Clearing first disposes pending requests, so their callbacks cannot fire after the views
        // are nulled.
        unsubscribe();
        view = null;
        view2 = null;
    }

    @Override
    public void unsubscribe() {
        // clear disposes the current requests but leaves the container usable, so the presenter
        // can still send again afterwards.
        disposables.clear();
    }
}
