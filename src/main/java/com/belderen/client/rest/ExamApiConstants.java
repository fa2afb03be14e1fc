package com.belderen.client.rest;

/**
 *
 * 考试相关接口
 */

public interface ExamApiConstants {

    /**
     * 获取考试列表
     */
    String FETCH_EXAM_LIST_PATH = "api/wireless/studentApi/exam/listExams";

    /**
     * 获取考试综合报告
     */
    String FETCH_EXAM_MULTIPLE_REPORT_PATH = "api/wireless/v100/examReport/getStudentScoreOfAllSubject";

    /**
     * 获取考试单科目报告
     */
    String FETCH_EXAM_SINGLE_REPORT_PATH ="api/wireless/v100/examReport/getStudentScoreOfOneSubject";

    /**
     * 获取考试答案图片
     */
    String FETCH_EXAM_PHOTOS = "api/wireless/v350/exam/complete/photos";
}
