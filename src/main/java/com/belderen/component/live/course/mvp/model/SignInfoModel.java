/*
 * Requests sign-in information for a single course. The course id is wrapped in CourseIdParams and
 * the CourseApi.getSignInfo Observable is returned unsubscribed. The response data is typed as a
 * plain String.
 */
package com.belderen.component.live.course.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.api.params.CourseIdParams;
import com.belderen.component.live.api.service.CourseApi;
import com.belderen.component.live.course.mvp.contract.SignInContract2;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class SignInfoModel extends BaseModel implements SignInContract2.SignInfoModel {

    Gson gson;
    Application application;

    public SignInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The data comes back as a String with no parsing here, so the caller interprets it.
     */
    @Override
    public Observable<ResponseEntity<String>> getSignInfo(long courseId) {
        CourseIdParams params = new CourseIdParams();
        params.setCourseId(courseId);

        return mRepositoryManager.obtainRetrofitService(CourseApi.class).getSignInfo(params);
    }

    /**
     * Calls the base cleanup first, then clears the fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
