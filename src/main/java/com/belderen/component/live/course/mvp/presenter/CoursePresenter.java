/*
 * Presenter for the sign-in course list. It loads courses for a date range and subject in one of
 * two modes. Refresh (type 1) drives the full-page loading, empty, error and content states. Load
 * more (type 2) appends results and reports failures as messages. The hasData field is shared
 * between a refresh's result handling and its doFinally step, which decides whether to switch the
 * page to content. Requests are not retried and are disposed with the view's lifecycle.
 */
package com.belderen.component.live.course.mvp.presenter;

import android.app.Application;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.commonsdk.http.exception.ApiExceptionHandler;
import com.belderen.component.live.course.mvp.contract.SignInContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CoursePresenter extends BasePresenter<SignInContract.CourseModel, SignInContract.CourseView> {
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    /**
     * Written by refresh results and errors, and read by hideRefreshLoading. onNext sets it before
     * the stream terminates, so doFinally sees the value from the current refresh.
     */
    private boolean hasData;

    public CoursePresenter(SignInContract.CourseModel model,
                           SignInContract.CourseView rootView) {
        super(model, rootView);
    }

    /**
     * Type 2: results are appended, and no full-page loading state is shown.
     */
    public void loadMoreCourses(long startDate, long endDate, int subject) {
        requestCourses(startDate, endDate, subject, 2);
    }

    /**
     * Type 1: the page state is reset and the list is replaced.
     */
    public void refreshCourses(long startDate, long endDate, int subject) {
        requestCourses(startDate, endDate, subject, 1);
    }

    /**
     * refreshType is only compared with 1. Any other value takes the load-more branches.
     */
    public void requestCourses(long startDate, long endDate, int subject, int refreshType) {
        mModel.getCourses(startDate, endDate, subject)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because of the main-thread subscribeOn after it. The
                    // IO subscribeOn above still controls the network call.
                    showRefreshLoading(refreshType, disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success, error or disposal. For a refresh it may switch the page to
                    // content.
                    hideRefreshLoading(refreshType);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity<List<CourseEntity>>>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity<List<CourseEntity>> responseEntity) {
                        handleResult(responseEntity);
                    }

                    public void handleResult(ResponseEntity<List<CourseEntity>> entity) {
                        // Skips everything when the view has already been detached.
                        if (mRootView == null) {
                            return;
                        }

                        // Resets hasData first so a refresh that fails or comes back empty does
                        // not leave the content state from an earlier load.
                        if (refreshType == 1) {
                            hasData = false;

                            if (entity.isSuccess()) {
                                // A null or empty list is shown as the empty state. For example, 0
                                // courses gives showEmpty and hasData stays false.
                                if (entity.getData() != null && entity.getData().size() > 0) {
                                    hasData = true;
                                    mRootView.showCourses(entity.getData());
                                } else {
                                    mRootView.showEmpty(entity.getMsg());
                                }
                            } else {
                                // isEmpty separates an empty result reported as a failure from a
                                // real error that offers a retry.
                                if (entity.isEmpty()) {
                                    mRootView.showEmpty(entity.getMsg());
                                } else {
                                    mRootView.showErrorWithRetry(entity.getMsg());
                                }
                            }
                        } else {
                            // 加载更多
                            if (entity.isSuccess()) {
                                // New items are appended. An empty or null page calls showEmpty,
                                // as in refresh.
                                if (entity.getData() != null && entity.getData().size() > 0) {
                                    mRootView.showMoreCourses(entity.getData());
                                } else {
                                    mRootView.showEmpty(entity.getMsg());
                                }
                            } else {
                                // Same split as refresh: an empty flag gives the empty state,
                                // anything else goes to showMessage.
                                if (entity.isEmpty()) {
                                    mRootView.showEmpty(entity.getMsg());
                                } else {
                                    mRootView.showMessage(entity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the error to the shared handler before updating the view.
                        super.onError(e);

                        if (mRootView == null) {
                            return;
                        }

                        // A refresh failure clears hasData and shows the retry screen. A load-more
                        // failure only shows a message, so the current list stays.
                        if (refreshType == 1) {
                            hasData = false;
                            mRootView.showErrorWithRetry(ApiExceptionHandler.handle(e).message);
                        } else {
                            mRootView.showMessage(ApiExceptionHandler.handle(e).message);
                        }
                    }
                });
    }

    /**
     * Only a refresh shows the full-page loading state. Load more shows nothing here.
     */
    private void showRefreshLoading(int refreshType, Disposable disposable) throws Exception {
        if (mRootView == null) {
            return;
        }

        if (refreshType == 1) {
            mRootView.showLoadingState();
        }
    }

    private void hideRefreshLoading(int refreshType) throws Exception {
        if (mRootView == null) {
            return;
        }

        // For example, a refresh that returned 5 courses switches to content. One that returned 0
        // or failed leaves the empty or error state in place.
        if (refreshType == 1 && hasData) {
            mRootView.showContentState();
        }
    }

    /**
     * Runs the base cleanup, then clears the injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
