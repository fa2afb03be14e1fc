/*
 * Requests an SMS code for login, account activation, phone change or password change, all with
 * the same phone, image-code and image-code-key params, and passes the reply to one view. Replies
 * are sorted by isCount: a status of 0, 20 or 22 with non-null data is read as a send count,
 * anything else as a failure with its status. The constructor registers the presenter on the view
 * through three setters. send runs each request on the io scheduler with results on the main
 * thread, and detach clears requests, then drops the view.
 */
package com.belderen.client.login.presenter;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.login.contract.PhoneVerificationContract;
import com.belderen.client.login.contract.SmsCodeContract;
import com.belderen.client.rest.UserSystemAPI;
import com.belderen.client.rest.params.SendSmsCodeRegisterParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 发送短信验证码。服务器返回该手机号已发送的次数：3 到 10 次需要先输入图形验证码，超过 10 次不再发送
 */
public class SmsCodePresenterImpl implements SmsCodeContract.SmsCodePresenter {

    /**
     * 返回次数的状态：已发送、需要图形验证码、超过次数
     */
    private static final int SENT = 0;
    /**
     * These are compared with the reply's status in isCount; together with SENT they are the only
     * statuses whose data is read as a count.
     */
    private static final int NEED_IMAGE_CODE = 20;
    private static final int SMS_LIMIT = 22;

    private SmsCodeContract.SmsCodeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SmsCodePresenterImpl(SmsCodeContract.SmsCodeView view) {
        this.view = view;
        view.setPresenter(this);
        view.setSmsCodePresenter(this);
        view.setSmsPresenter(this);
    }

    /**
     * 登录页发送登录验证码；激活账号页（它也验证手机号）发送激活验证码
     */
    @Override
    public void sendSmsCode(String phone, String imageCode, String imageCodeKey) {
        UserSystemAPI api = ApiUrls.createService(UserSystemAPI.class);
        SendSmsCodeRegisterParams params = params(phone, imageCode, imageCodeKey);
        // The endpoint is chosen by the view's type: a view that also implements
        // PhoneVerificationContract.View gets the activation code, any other view the login code.
        send(view instanceof PhoneVerificationContract.View
                ? api.sendActivateSmsCode(params) : api.sendLoginSmsCode(params), entity -> {
            if (view == null) {
                return;
            }
            // Both callbacks of a pair run on each reply, so the view gets the count through both
            // onSmsCodeError and onSmsLimitReached, or the status through both onRequestError and
            // onSmsError.
            if (isCount(entity)) {
                view.onSmsCodeError(entity.getData(), entity.getMsg());
                view.onSmsLimitReached(entity.getData(), entity.getMsg());
            } else {
                view.onRequestError(entity.getStatus(), entity.getMsg());
                view.onSmsError(entity.getStatus(), entity.getMsg());
            }
        });
    }

    @Override
    public void sendModifyPhoneSmsCode(String phone, String imageCode, String imageCodeKey) {
        send(ApiUrls.createService(UserSystemAPI.class).sendModifyPhoneSmsCode(params(phone, imageCode, imageCodeKey)),
                this::onModifySmsResult);
    }

    @Override
    public void sendModifyPasswordSmsCode(String phone, String imageCode, String imageCodeKey) {
        send(ApiUrls.createService(UserSystemAPI.class).sendModifyPasswordSmsCode(params(phone, imageCode, imageCodeKey)),
                this::onModifySmsResult);
    }

    /**
     * Shared by the phone-change and password-change requests: a count reply passes data as the
     * first argument of onSmsError, any other reply passes the status to onSmsFailure.
     */
    private void onModifySmsResult(BaseEntity<Integer> entity) {
        if (view == null) {
            return;
        }
        if (isCount(entity)) {
            view.onSmsError(entity.getData(), entity.getMsg());
        } else {
            view.onSmsFailure(entity.getStatus(), entity.getMsg());
        }
    }

    /**
     * Status 20 with data 5 is a count; status 20 with null data, or status 1 with data 5, is a
     * failure. isSuccess is not consulted.
     */
    private static boolean isCount(BaseEntity<Integer> entity) {
        int status = entity.getStatus();
        return entity.getData() != null && (status == SENT || status == NEED_IMAGE_CODE || status == SMS_LIMIT);
    }

    /**
     * Builds the same three-field params for every endpoint; the image-code key is sent in the
     * field named imageCodeMd5.
     */
    private static SendSmsCodeRegisterParams params(String phone, String imageCode, String imageCodeKey) {
        SendSmsCodeRegisterParams params = new SendSmsCodeRegisterParams();
        params.setPhoneNumber(phone);
        params.setInputImageCode(imageCode);
        params.setImageCodeMd5(imageCodeKey);
        return params;
    }

    /**
     * Only transport failures reach the error lambda; server-side failures arrive in onResult as
     * entities with their status.
     */
    private void send(Observable<BaseEntity<Integer>> request, Consumer<BaseEntity<Integer>> onResult) {
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, throwable -> {
                    if (view != null) {
                        view.onSmsNetworkError();
                    }
                }));
    }

    @Override
    public void detach() {
        // Clears pending requests before dropping the view, so no callback runs against a detached
        // screen.
        unsubscribe();
        view = null;
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
