/*
 * Fetches sign-in information for one course and hands the returned string to the view.
 * loadSignInfo runs the request on an IO thread with retries. It shows the view's loading
 * indicator on subscribe and hides it in doFinally, both on the main thread. onDestroy clears the
 * injected helpers after the base cleanup.
 */
package com.belderen.component.live.course.mvp.presenter;

import android.app.Application;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.commonsdk.http.exception.ApiExceptionHandler;
import com.belderen.component.live.course.mvp.contract.SignInContract2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * @描述: 签到信息获取Presenter
 */

public class SignInfoPresenter extends BasePresenter<SignInContract2.SignInfoModel, SignInContract2.SignInView> {

    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public SignInfoPresenter(SignInContract2.SignInfoModel model, SignInContract2.SignInView rootView) {
        super(model, rootView);
    }

    /**
     * Fetches sign-in info for one course as a string. Every failure goes to showSignInfoError,
     * without a retry option.
     */
    public void loadSignInfo(long courseId) {
        // The second subscribeOn makes doOnSubscribe run on the main thread, so showLoading may
        // touch the UI. RetryWithDelay resubscribes up to 3 times, 2 seconds apart, before
        // onError, and the loading indicator stays up through those retries.
        mModel.getSignInfo(courseId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SignInfoPresenter.this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SignInfoPresenter.this::hideLoading)//隐藏进度条
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity<String>>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity<String> entity) {
                        if (mRootView == null) {
                            return;
                        }

                        // A success with null data is reported through the same call as a failed
                        // response, with the server message.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                mRootView.onSignInfoLoaded(entity.getData());
                            } else {
                                mRootView.showSignInfoError(entity.getMsg());
                            }
                        } else {
                            mRootView.showSignInfoError(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared RxErrorHandler sees the failure before the view is told.
                        super.onError(t);
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.showSignInfoError(ApiExceptionHandler.parse(t).message);
                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        if (mRootView == null) {
            return;
        }
        mRootView.showLoading();
    }

    /**
     * Runs from doFinally after success, error or disposal, so the indicator is hidden in each
     * case while the view is attached.
     */
    private void hideLoading() throws Exception {
        if (mRootView == null) {
            return;
        }
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
