package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 直播课程列表
 */
public interface SignInContract {

    /**
     * Course list screen.
     */
    interface CourseView {
        void showCourses(List<CourseEntity> data);

        void showMoreCourses(List<CourseEntity> data);

        void showEmpty(String message);

        void showErrorWithRetry(String error);
    }

    /**
     * Loads the courses between two dates.
     */
    interface CourseModel {
        Observable<ResponseEntity<List<CourseEntity>>> getCourses(long startDate, long endDate, int subject);
    }
}
