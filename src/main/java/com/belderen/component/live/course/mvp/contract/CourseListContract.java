package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.ScheduleInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程表（日历上的每日课程数）
 */
public interface CourseListContract {

    /**
     * Course schedule screen, calendar side.
     */
    interface CourseListView {
        void showSchedule(List<ScheduleInfo> scheduleList);

        void showScheduleEmpty(String message);

        void showScheduleError(String message);
    }

    /**
     * Loads the courses between two dates.
     */
    interface CourseScheduleModel {
        Observable<ResponseEntity<List<CourseEntity>>> getCourseSchedule(long startDate, long endDate, int subject);
    }
}
