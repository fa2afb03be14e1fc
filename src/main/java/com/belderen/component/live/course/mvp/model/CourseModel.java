/*
 * Fetches the course list for the sign-in screen. It builds CourseParams from a date range and an
 * optional subject, then returns the CourseApi.getCourses Observable without subscribing.
 * CoursePresenter consumes it for both refresh and load-more requests.
 */
package com.belderen.component.live.course.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.api.params.CourseParams;
import com.belderen.component.live.api.service.CourseApi;
import com.belderen.component.live.course.mvp.contract.SignInContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class CourseModel extends BaseModel implements SignInContract.CourseModel {

    Gson gson;
    Application application;

    public CourseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * startDate and endDate are passed straight through with no check on their order.
     */
    @Override
    public Observable<ResponseEntity<List<CourseEntity>>> getCourses(long startDate, long endDate, int subject) {
        CourseParams params = new CourseParams();
        params.setStartDate(startDate);
        params.setEndDate(endDate);
        // Only a positive subject is copied. For example, subject 3 is sent, but 0 or -1 leaves
        // the field at the CourseParams default.
        if (subject > 0) {
            params.setSubject(subject);
        }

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
