/*
 * Loads course-schedule data for a date range and grade from the model and turns it into per-day
 * entries for the view. loadSchedule runs the request on an IO thread with retries and delivers
 * results on the main thread. There onNext picks one of three view outcomes, and toScheduleInfos
 * reduces each CourseEntity to a year, month, day and course count. The subscription is bound to
 * the view's lifecycle, and onDestroy drops the injected helpers.
 */
package com.belderen.component.live.course.mvp.presenter;

import android.app.Application;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.commonsdk.http.exception.ApiExceptionHandler;
import com.belderen.component.live.course.mvp.contract.CourseListContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.belderen.component.live.course.mvp.model.entity.ScheduleInfo;
import com.belderen.component.live.utils.CalendarUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * @描述: 课程表Presenter
 */
public class CourseSchedulePresenter extends BasePresenter<CourseListContract.CourseScheduleModel, CourseListContract.CourseListView> {

    /**
     * Error handler handed to the subscriber in loadSchedule; it and the next three fields are set
     * to null in onDestroy.
     */
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public CourseSchedulePresenter(CourseListContract.CourseScheduleModel model, CourseListContract.CourseListView rootView) {
        super(model, rootView);
    }

    public void loadSchedule(long beginTime, long endTime, int grade) {

        // The first subscribeOn puts the model request on an IO thread. The second makes
        // doOnSubscribe run on the main thread, and observeOn delivers onNext and onError there,
        // so the view calls below happen on the UI thread. RetryWithDelay resubscribes up to 3
        // times, 2 seconds apart, before onError is reached.
        mModel.getCourseSchedule(beginTime, endTime, grade)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(CourseSchedulePresenter::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(CourseSchedulePresenter::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity<List<CourseEntity>>>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity<List<CourseEntity>> entity) {

                        // The view may be detached by the time the response arrives; the result is
                        // then dropped.
                        if (mRootView == null) {
                            return;
                        }

                        // A successful response with null data and a non-success empty response
                        // both end in showScheduleEmpty; only other failures show the error state.
                        // A successful but empty list still goes to showSchedule, with zero
                        // entries.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                List<ScheduleInfo> scheduleInfos = toScheduleInfos(entity.getData());
                                mRootView.showSchedule(scheduleInfos);
                            } else {
                                mRootView.showScheduleEmpty(entity.getMsg());
                            }
                        } else if (entity.isEmpty()) {
                            mRootView.showScheduleEmpty(entity.getMsg());
                        } else {
                            //提示错误信息，并允许重试
                            mRootView.showScheduleError(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Lets the shared RxErrorHandler see the failure first; the view then gets
                        // the message parsed from the throwable.
                        super.onError(t);
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.showScheduleError(ApiExceptionHandler.parse(t).message);
                    }
                });
    }

    /**
     * Builds one ScheduleInfo per CourseEntity in the same order, without merging entities that
     * fall on the same day.
     */
    private List<ScheduleInfo> toScheduleInfos(List<CourseEntity> courseEntities) {
        List<ScheduleInfo> scheduleInfos = new ArrayList<>();
        ScheduleInfo scheduleInfo;
        for (CourseEntity entity : courseEntities) {
            scheduleInfo = new ScheduleInfo();
            long courseTime = entity.getDate();
            List<CourseInfo> courseInfos = entity.getCourseItemEntityList();
            int count = 0;
            // A null course list counts as zero courses instead of failing.
            if (courseInfos != null) {
                count = courseInfos.size();
            }
            Calendar calendar = CalendarUtils.toCalendar(courseTime);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 when storing it: a March date gives 2
            // here and is stored as 3.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            scheduleInfo.setYear(year);
            scheduleInfo.setMonth(month + 1);
            scheduleInfo.setDay(day);
            scheduleInfo.setCount(count);
            scheduleInfos.add(scheduleInfo);
        }
        return scheduleInfos;
    }


    private static void showLoading(Disposable disposable) throws Exception {

    }

    private static void hideLoading() throws Exception {

    }

    /**
     * Runs the base cleanup first, then drops the injected references so the presenter keeps none
     * of them after destruction.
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
