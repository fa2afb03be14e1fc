/*
 * Searches courses by name within a date range and an optional subject. It fills CourseParams and
 * returns the CourseApi.getCourses Observable, the same endpoint as the other course models, with
 * the course name as the extra filter. Subscription and threading are left to the caller.
 */
package com.belderen.component.live.course.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.api.params.CourseParams;
import com.belderen.component.live.api.service.CourseApi;
import com.belderen.component.live.course.mvp.contract.ScheduleContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class SearchCourseModel extends BaseModel implements ScheduleContract.SearchCourseModel {

    Gson gson;
    Application application;

    public SearchCourseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseEntity<List<CourseEntity>>> searchCourses(long startDate, long endDate, int subject, String courseName) {
        CourseParams params = new CourseParams();
        params.setStartDate(startDate);
        params.setEndDate(endDate);
        // A non-positive subject is skipped. For example, subject 1 is sent, while 0 leaves the
        // CourseParams default.
        if (subject > 0) {
            params.setSubject(subject);
        }
        // Set every time, even when courseName is null or empty, so whatever was passed reaches
        // the request.
        params.setCourseName(courseName);

        return mRepositoryManager.obtainRetrofitService(CourseApi.class).getCourses(params);
    }


    /**
     * Calls the base cleanup, then nulls the fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
