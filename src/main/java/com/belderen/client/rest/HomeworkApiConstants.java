package com.belderen.client.rest;

/**
 *
 * 作业相关接口
 */

public interface HomeworkApiConstants {

    /**
     * 获取本周作业
     */
    String FETCH_WEEK_HOMEWORK_PATH = "api/wireless/studentApi/task/listCurrentWeekTasks";

    /**
     * 获取作业新增消息数目
     */
    String FETCH_HOMEWORK_NEWS_PATH = "api/wireless/studentApi/task/listSubjects";

    /**
     * 获取收到的作业列表
     */
    String FETCH_HOMEWORK_LIST_PATH = "api/wireless/studentApi/task/listSubjectTasks";

    /**
     * 获取作业题目信息
     */
    String FETCH_HOMEWORK_EXERCISE_PATH = "api/wireless/studentApi/task/fetch/exerciseInfo";

    /**
     * 获取作业报告
     */
    String FETCH_HOMEWORK_REPORT_PATH = "api/wireless/v100/taskReport/fetchStudentOneSubjectTaskReport";

    /***
     * 获取作业是否有效
     */
    String FETCH_HOMEWORK_VALIDITY_PTAH = "api/wireless/studentApi/task/checkTaskValidity";

    /**
     * 提交作业的答案和截图
     */
    String SUBMIT_HOMEWORK_ANSWER_PATH = "api/wireless/studentApi/task/submit/answers";

    /**
     * 保存作业的答案和截图
     */
    String SAVE_HOMEWORK_ANSWER_PATH = "api/wireless/studentApi/task/save/answers";

    /**
     * 获取作业的答案和解析
     */
    String FETCH_EXERCISE_ANALYSIS_PATH = "api/wireless/studentApi/fetch/exercise/analysis";
}
