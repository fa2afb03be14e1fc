/*
 * Data layer for the course evaluation screen. Each call packs its arguments into a params object
 * and hands it to the CourseApi Retrofit service from the repository manager. The result is the
 * unsubscribed Observable, so threading, retries and error handling are left to the caller
 * (CourseEvaluationPresenter). No state is kept between calls.
 */
package com.belderen.component.live.course.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.api.params.CourseIdParams;
import com.belderen.component.live.api.params.SubmitEvaluationParams;
import com.belderen.component.live.api.service.CourseApi;
import com.belderen.component.live.course.mvp.contract.CourseEvaluationContract;
import com.belderen.component.live.course.mvp.model.entity.CourseEvaluationEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public class CourseEvaluationModel extends BaseModel implements CourseEvaluationContract.CourseEvaluationModel {
    Gson gson;
    Application application;

    public CourseEvaluationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs the base cleanup first, then drops the field references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Wraps only the course id in CourseIdParams and returns CourseApi.getEvaluation. The request
     * runs when the presenter subscribes.
     */
    @Override
    public Observable<ResponseEntity<CourseEvaluationEntity>> getEvaluation(long courseId) {
        CourseIdParams params = new CourseIdParams();
        params.setCourseId(courseId);

        return mRepositoryManager.obtainRetrofitService(CourseApi.class).getEvaluation(params);
    }

    /**
     * Copies all three arguments into SubmitEvaluationParams. The answer list is passed by
     * reference and is not checked, so a null or empty list reaches the API as is. The response
     * has no typed data, so callers can only read its success flag and message.
     */
    @Override
    public Observable<ResponseEntity> submitEvaluation(long courseId, int score, List<String> evaluationAnswerList) {
        SubmitEvaluationParams params = new SubmitEvaluationParams();
        params.setCourseId(courseId);
        params.setScore(score);
        params.setEvaluationAnswerList(evaluationAnswerList);

        return mRepositoryManager.obtainRetrofitService(CourseApi.class).submitEvaluation(params);
    }
}
