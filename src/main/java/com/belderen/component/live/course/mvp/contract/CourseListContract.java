/*
 * Contract for the calendar side of the course schedule; CourseComponent pairs a
 * CourseSchedulePresenter with the builder's view cast to CourseListView.
 */
package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.ScheduleInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程表（日历上的每日课程数）
 */
public interface CourseListContract {

    /**
     * Course schedule screen, calendar side.
     */
    interface CourseListView extends IView {
        void showSchedule(List<ScheduleInfo> scheduleList);

        void showScheduleEmpty(String message);

        void showScheduleError(String message);
    }

    /**
     * Loads the courses between two dates.
     */
    interface CourseScheduleModel extends IModel {
        /**
         * Returns course entities while the view takes schedule items, so the data is converted on
         * its way to showSchedule.
         */
        Observable<ResponseEntity<List<CourseEntity>>> getCourseSchedule(long startDate, long endDate, int subject);
    }
}
