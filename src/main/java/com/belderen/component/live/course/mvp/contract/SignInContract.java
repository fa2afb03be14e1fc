/*
 * Contract for the live course list; CourseComponent builds its presenter for CourseFragment with
 * the builder's view cast to CourseView.
 */
package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 直播课程列表
 */
public interface SignInContract {

    /**
     * Course list screen.
     */
    interface CourseView extends IView {
        void showCourses(List<CourseEntity> data);

        void showMoreCourses(List<CourseEntity> data);

        void showEmpty(String message);

        void showErrorWithRetry(String error);

        /**
         * Same signature as BaseFragment's public method, so a BaseFragment subclass satisfies
         * this and showContentState without writing them.
         */
        void showLoadingState();

        void showContentState();
    }

    /**
     * Loads the courses between two dates.
     */
    interface CourseModel extends IModel {
        Observable<ResponseEntity<List<CourseEntity>>> getCourses(long startDate, long endDate, int subject);
    }
}
