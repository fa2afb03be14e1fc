package com.belderen.client.rest;

import com.belderen.client.examination.model.entity.ExamMultipleReportEntity;
import com.belderen.client.examination.model.entity.ExamPhotoEntity;
import com.belderen.client.examination.model.entity.ExamSingleReportEntity;
import com.belderen.client.examination.model.entity.ExaminationEntity;
import com.belderen.client.examination.request.ExamListParam;
import com.belderen.client.examination.request.ExamNoParams;
import com.belderen.client.examination.request.ExamSingleReportParams;
import com.belderen.client.rest.params.TaskParam;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 考试相关接口
 */

public interface ExamAPI {

    /**
     * 获得考试列表
     */
    @POST(ExamApiConstants.FETCH_EXAM_LIST_PATH)
    Observable<ExaminationEntity> fetchExamList(@Body ExamListParam params);


    /**
     * 获取考试报告信息（多科目）
     * @param noParams 综合报告参数
     */
    @POST(ExamApiConstants.FETCH_EXAM_MULTIPLE_REPORT_PATH)
    Observable<ExamMultipleReportEntity> fetchExamMultipleReport(@Body ExamNoParams noParams);

    /**
     * 获取考试报告信息（单科目）
     * @param params 单科目相关参数
     */
    @POST(ExamApiConstants.FETCH_EXAM_SINGLE_REPORT_PATH)
    Observable<ExamSingleReportEntity> fetchExamSingleReport(@Body ExamSingleReportParams params);

    /**
     * 获取考试(练习)各题型答案图片
     */
    @POST(ExamApiConstants.FETCH_EXAM_PHOTOS)
    Observable<ExamPhotoEntity> fetchExamPhotos(@Body TaskParam taskParam);
}
