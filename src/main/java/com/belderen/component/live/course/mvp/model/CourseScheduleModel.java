/*
 * Fetches courses for the course list contract. It builds CourseParams from a date range and an
 * optional subject and calls the same CourseApi.getCourses endpoint used by CourseModel. The
 * returned Observable is not subscribed, so the caller controls threading and errors.
 */
package com.belderen.component.live.course.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.api.params.CourseParams;
import com.belderen.component.live.api.service.CourseApi;
import com.belderen.component.live.course.mvp.contract.CourseListContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class CourseScheduleModel extends BaseModel implements CourseListContract.CourseScheduleModel {

    Gson gson;
    Application application;

    public CourseScheduleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Despite the schedule name, this calls CourseApi.getCourses with the same parameters as
     * CourseModel.getCourses.
     */
    @Override
    public Observable<ResponseEntity<List<CourseEntity>>> getCourseSchedule(long startDate, long endDate, int subject) {
        CourseParams params = new CourseParams();
        params.setStartDate(startDate);
        params.setEndDate(endDate);
        // A subject of 0 or below is not set. For example, subject 2 is sent, while 0 keeps the
        // CourseParams default.
        if (subject > 0) {
            params.setSubject(subject);
        }

        return mRepositoryManager.obtainRetrofitService(CourseApi.class).getCourses(params);
    }

    /**
     * Calls the base cleanup first, then nulls the fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
