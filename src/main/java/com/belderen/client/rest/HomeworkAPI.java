package com.belderen.client.rest;

import com.belderen.client.homework.model.entity.AnalysisExerciseEntity;
import com.belderen.client.homework.model.entity.HomeworkExerciseEntity;
import com.belderen.client.homework.model.entity.HomeworkListEntity;
import com.belderen.client.homework.model.entity.HomeworkNewsEntity;
import com.belderen.client.homework.model.entity.HomeworkReportEntity;
import com.belderen.client.homework.model.entity.HomeworkValidityEntity;
import com.belderen.client.homework.model.entity.WeekHomeworkEntity;
import com.belderen.client.homework.request.HomeworkAnswerParams;
import com.belderen.client.homework.request.HomeworkListParams;
import com.belderen.client.homework.request.HomeworkReportParams;
import com.belderen.client.homework.request.TaskInfoIdParams;
import com.belderen.client.homework.request.WeekHomeworkParams;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.BaseParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 作业相关接口
 */

public interface HomeworkAPI {

    /**
     * 获取作业新增消息数目
     * @param params 参数
     */
    @POST(HomeworkApiConstants.FETCH_HOMEWORK_NEWS_PATH)
    Observable<HomeworkNewsEntity> fetchHomeworkNews(@Body BaseParams params);

    /**
     * 获取收到的作业列表
     */
    @POST(HomeworkApiConstants.FETCH_HOMEWORK_LIST_PATH)
    Observable<HomeworkListEntity> fetchHomeworkList(@Body HomeworkListParams params);

    /**
     * 获取本周作业
     */
    @POST(HomeworkApiConstants.FETCH_WEEK_HOMEWORK_PATH)
    Observable<WeekHomeworkEntity> fetchWeekHomework(@Body WeekHomeworkParams params);

    /**
     * 获取作业题目信息
     *
     * @param params  TaskInfoIdParams
     * @return HomeworkExerciseEntity
     */
    @POST(HomeworkApiConstants.FETCH_HOMEWORK_EXERCISE_PATH)
    Observable<HomeworkExerciseEntity> fetchHomeworkExercise(@Body TaskInfoIdParams params);

    /**
     * 获取作业报告
     *
     * @param params HomeworkReportParams
     * @return HomeworkReportEntity
     */
    @POST(HomeworkApiConstants.FETCH_HOMEWORK_REPORT_PATH)
    Observable<HomeworkReportEntity> fetchHomeworkReport(@Body HomeworkReportParams params);

    /***
     * 获取作业有效性
     *
     * @param params  TaskInfoIdParams
     * @return HomeworkValidityEntity
     */
    @POST(HomeworkApiConstants.FETCH_HOMEWORK_VALIDITY_PTAH)
    Observable<HomeworkValidityEntity> fetchHomeworkValidity(@Body TaskInfoIdParams params);

    /**
     * 提交作业的答案和截图
     *
     * @param params HomeworkAnswerParams
     * @return BaseEntity
     */
    @POST(HomeworkApiConstants.SUBMIT_HOMEWORK_ANSWER_PATH)
    Observable<BaseEntity> submitHomeworkAnswer(@Body HomeworkAnswerParams params);

    /**
     * 保存作业的答案和截图
     *
     * @param params  HomeworkAnswerParams
     * @return BaseEntity
     */
    @POST(HomeworkApiConstants.SAVE_HOMEWORK_ANSWER_PATH)
    Observable<BaseEntity> saveHomeworkAnswer(@Body HomeworkAnswerParams params);

    /**
     * 获取答案解析和知识点难度
     *
     * @param params TaskInfoIdParams
     * @return AnalysisExerciseEntity
     */
    @POST(HomeworkApiConstants.FETCH_EXERCISE_ANALYSIS_PATH)
    Observable<AnalysisExerciseEntity> fetchExerciseAnalysis(@Body TaskInfoIdParams params);
}
