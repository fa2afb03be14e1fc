/*
 * Sends an SMS code for one of four purposes (login, activation, password change, phone change),
 * each carrying the phone, the typed image code and its key. All four share one send method that
 * runs the call on the IO scheduler, delivers on the main thread and routes the status to the
 * dialog view. release clears pending subscriptions and drops the view, after which results are
 * ignored.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.AutoCodeContract2;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.SendSmsCodeRegisterParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 带图形验证码发送短信验证码（图形验证码弹框）
 */
public class AutoCodePresenter implements AutoCodeContract2.SmsCodePresenter {

    /**
     * Either status leads to onSmsLimitReached when data is present; any other status becomes an
     * image-code error.
     */
    private static final int SENT = 0;
    private static final int SMS_LIMIT = 22;

    private AutoCodeContract2.SmsCodeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AutoCodePresenter(AutoCodeContract2.SmsCodeView view) {
        this.view = view;
        // Registers itself with the view at construction, so the view holds its presenter before
        // any request.
        view.setPresenter(this);
    }

    /**
     * 登录验证码
     */
    @Override
    public void requestSmsCode(String phone, String imageCode, String imageCodeKey) {
        send(ApiUrls.createService(UserSystemAPI.class).sendLoginSmsCode(params(phone, imageCode, imageCodeKey)));
    }

    /**
     * 激活账号验证码
     */
    @Override
    public void requestActivateSmsCode(String phone, String imageCode, String imageCodeKey) {
        send(ApiUrls.createService(UserSystemAPI.class).sendActivateSmsCode(params(phone, imageCode, imageCodeKey)));
    }

    /**
     * 修改密码验证码
     */
    @Override
    public void requestSmsCodeForType5(String phone, String imageCode, String imageCodeKey) {
        send(ApiUrls.createService(UserSystemAPI.class).sendModifyPasswordSmsCode(params(phone, imageCode, imageCodeKey)));
    }

    /**
     * 修改手机号验证码
     */
    @Override
    public void requestSmsCodeForType6(String phone, String imageCode, String imageCodeKey) {
        send(ApiUrls.createService(UserSystemAPI.class).sendModifyPhoneSmsCode(params(phone, imageCode, imageCodeKey)));
    }

    /**
     * Maps the arguments onto the request body; the image-code key goes into the field named
     * imageCodeMd5.
     */
    private static SendSmsCodeRegisterParams params(String phone, String imageCode, String imageCodeKey) {
        SendSmsCodeRegisterParams params = new SendSmsCodeRegisterParams();
        params.setPhoneNumber(phone);
        params.setInputImageCode(imageCode);
        params.setImageCodeMd5(imageCodeKey);
        return params;
    }

    private void send(Observable<BaseEntity<Integer>> request) {
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // release() sets view to null, so a result arriving after release is dropped.
                    if (view == null) {
                        return;
                    }
                    int status = entity.getStatus();
                    // The null check on data comes before unboxing. Example: status 22 with data 3
                    // calls onSmsLimitReached(3, msg); status 0 with null data falls through to
                    // onImageCodeError(0, msg).
                    if ((status == SENT || status == SMS_LIMIT) && entity.getData() != null) {
                        view.onSmsLimitReached(entity.getData(), entity.getMsg());
                    } else {
                        view.onImageCodeError(status, entity.getMsg());
                    }
                }, throwable -> {
                    // Any error the request stream emits is reported as a network error.
                    if (view != null) {
                        view.onNetworkError();
                    }
                }));
    }

    @Override
    public void release() {
        // clear, unlike dispose, leaves the CompositeDisposable usable for later adds.
        disposables.clear();
        view = null;
    }
}
