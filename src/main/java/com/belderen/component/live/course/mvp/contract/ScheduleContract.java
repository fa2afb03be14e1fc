package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程查询（课程表当日课程、搜索课程）
 */
public interface ScheduleContract {

    /**
     * Screen side. The presenter reports through showSearchResult, showEmptyResult and
     * showErrorWithRetry (the search screen's names); the schedule screen names them
     * showCourseList, showCourseListEmpty and showCourseListError, which those pass on to unless
     * the screen overrides them.
     */
    interface ScheduleView extends IView {
        default void showCourseList(List<CourseInfo> courseInfoList) {
        }

        default void showCourseListEmpty(String message) {
        }

        default void showCourseListError(String message) {
        }

        default void showSearchResult(List<CourseInfo> courseInfoList) {
            showCourseList(courseInfoList);
        }

        default void showEmptyResult(String tip) {
            showCourseListEmpty(tip);
        }

        default void showErrorWithRetry(String error) {
            showCourseListError(error);
        }

        void onLoadStart();

        void onLoadFinish();
    }

    /**
     * Searches the courses between two dates, optionally by name.
     */
    interface SearchCourseModel extends IModel {
        Observable<ResponseEntity<List<CourseEntity>>> searchCourses(long startDate, long endDate, int subject, String courseName);
    }
}
