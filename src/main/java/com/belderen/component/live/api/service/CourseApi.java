package com.belderen.component.live.api.service;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.api.params.CourseIdParams;
import com.belderen.component.live.api.params.CourseParams;
import com.belderen.component.live.api.params.SubmitEvaluationParams;
import com.belderen.component.live.course.mvp.model.entity.CourseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEvaluationEntity;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 直播课程接口
 */
public interface CourseApi {

    /**
     * 时间段内（可按学科、课程名）的课程，按天分组
     */
    @POST("api/wireless/live/course/list")
    Observable<ResponseEntity<List<CourseEntity>>> getCourses(@Body CourseParams params);

    /**
     * 进入直播间的签名
     */
    @POST("api/wireless/live/course/signInfo")
    Observable<ResponseEntity<String>> getSignInfo(@Body CourseIdParams params);

    /**
     * 课程的评价题目、已有回答与评分
     */
    @POST("api/wireless/live/course/evaluation")
    Observable<ResponseEntity<CourseEvaluationEntity>> getEvaluation(@Body CourseIdParams params);

    /**
     * 提交评分与各题回答
     */
    @POST("api/wireless/live/course/evaluation/submit")
    Observable<ResponseEntity> submitEvaluation(@Body SubmitEvaluationParams params);
}
