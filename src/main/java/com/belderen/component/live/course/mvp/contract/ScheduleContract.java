package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程查询（课程表当日课程、搜索课程）
 */
public interface ScheduleContract {

    /**
     * Screen side. The schedule and the search screens name their callbacks differently, so each
     * callback is a no-op unless the screen overrides it.
     */
    interface ScheduleView {
        default void showCourseList(List<CourseInfo> courseInfoList) {
        }

        default void showCourseListEmpty(String message) {
        }

        default void showCourseListError(String message) {
        }

        default void showSearchResult(List<CourseInfo> courseInfoList) {
        }

        default void showEmptyResult(String tip) {
        }

        default void showErrorWithRetry(String error) {
        }
    }

    /**
     * Searches the courses between two dates, optionally by name.
     */
    interface SearchCourseModel {
        Observable<ResponseEntity<List<CourseEntity>>> searchCourses(long startDate, long endDate, int subject, String courseName);
    }
}
