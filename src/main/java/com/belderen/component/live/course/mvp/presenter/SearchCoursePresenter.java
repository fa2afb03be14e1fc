/*
 * Searches courses by date range, grade and optional keywords, and shows the matching course items
 * as one flat list. searchCourses and searchAllCourses both go through requestSearch, the latter
 * passing null keywords. Responses are handled on the main thread: onNext records in hasResults
 * whether anything was found. hideLoading, run from doFinally, reads that flag to decide whether
 * to tell the view that loading finished. flattenCourses concatenates each entity's course items
 * in order.
 */
package com.belderen.component.live.course.mvp.presenter;

import android.app.Application;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.commonsdk.http.exception.ApiExceptionHandler;
import com.belderen.component.live.course.mvp.contract.ScheduleContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * @描述: 低频课程搜索Presenter
 */

public class SearchCoursePresenter extends BasePresenter<ScheduleContract.SearchCourseModel, ScheduleContract.ScheduleView> {

    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    /**
     * Written by onNext or onError before doFinally runs, so hideLoading sees the outcome of the
     * current request; it stays false for empty, failed or errored searches.
     */
    private boolean hasResults;

    public SearchCoursePresenter(ScheduleContract.SearchCourseModel model, ScheduleContract.ScheduleView rootView) {
        super(model, rootView);
    }

    public void searchCourses(long beginTime, long endTime, int grade, String searchWords) {
        requestSearch(beginTime, endTime, grade, searchWords);
    }

    public void searchAllCourses(long beginTime, long endTime, int grade) {
        requestSearch(beginTime, endTime, grade, null);
    }

    /**
     * searchWords goes to the model as given; searchAllCourses passes null here.
     */
    public void requestSearch(long beginTime, long endTime, int grade, String searchWords) {
        // The request runs on IO. The second subscribeOn makes doOnSubscribe run on the main
        // thread, and results arrive there too. Up to 3 retries, 2 seconds apart, happen before
        // onError.
        mModel.searchCourses(beginTime, endTime, grade, searchWords)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SearchCoursePresenter.this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SearchCoursePresenter.this::hideLoading)//隐藏进度条
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity<List<CourseEntity>>>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity<List<CourseEntity>> entity) {
                        if (mRootView == null) {
                            return;
                        }
                        // Reset first, so a previous search's result cannot carry over into this
                        // request's hideLoading.
                        hasResults = false;
                        if (entity.isSuccess()) {
                            // Here a successful but empty list counts as no results: data of size
                            // 0 leads to showEmptyResult and leaves hasResults false.
                            if (entity.getData() != null && entity.getData().size() > 0) {
                                hasResults = true;
                                List<CourseInfo> courseInfos = flattenCourses(entity.getData());
                                mRootView.showSearchResult(courseInfos);
                            } else {
                                //没有搜索结果
                                mRootView.showEmptyResult(entity.getMsg());
                            }
                        } else if (entity.isEmpty()) {
                            //没有搜索结果
                            mRootView.showEmptyResult(entity.getMsg());
                        } else {
                            //提示错误信息，并允许重试
                            mRootView.showErrorWithRetry(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView == null) {
                            return;
                        }
                        // An error clears the flag, so hideLoading skips onLoadFinish for this
                        // request.
                        hasResults = false;
                        mRootView.showErrorWithRetry(ApiExceptionHandler.parse(t).message);
                    }
                });
    }

    /**
     * Runs on the main thread once per request, because doOnSubscribe sits below retryWhen and so
     * is not repeated on retries.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (mRootView == null) {
            return;
        }
        mRootView.onLoadStart();
    }

    /**
     * onLoadFinish is sent only when the response carried results; otherwise the empty or error
     * state set in onNext or onError is left as it is.
     */
    private void hideLoading() throws Exception {
        if (mRootView == null || !hasResults) {
            return;
        }
        mRootView.onLoadFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Keeps entity order and each entity's item order; for example, entities with 2 and 3 items
     * give a list of 5.
     */
    private List<CourseInfo> flattenCourses(List<CourseEntity> courseEntities) {
        List<CourseInfo> sourceInfos = new ArrayList<>();
        List<CourseInfo> courseInfos;
        for (CourseEntity entity : courseEntities) {
            courseInfos = entity.getCourseItemEntityList();
            sourceInfos.addAll(courseInfos);
        }
        return sourceInfos;
    }
}
