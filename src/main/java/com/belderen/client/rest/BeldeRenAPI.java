package com.belderen.client.rest;

import com.belderen.client.analysis.entity.AnalysisEntity;
import com.belderen.client.analysis.model.AnalysisAnswerSheetEntity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.discover.entity.GetLessonProgressEntity;
import com.belderen.client.homework.mvp.model.FetchNewMessageEntity;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.homework.mvp.model.HomeworkListEntity;
import com.belderen.client.login.mvp.model.DistrictListEntity;
import com.belderen.client.login.mvp.model.RegisterEntity;
import com.belderen.client.login.mvp.model.SchoolListEntity;
import com.belderen.client.login.mvp.model.SchoolYearsEntity;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.mine.mvp.model.ClassEntity;
import com.belderen.client.mine.mvp.model.MessageEntity;
import com.belderen.client.mine.mvp.model.UpgradEntity;
import com.belderen.client.mine.model.entity.UploadFileEntity;
import com.belderen.client.practice.model.AnswersEntity;
import com.belderen.client.practice.model.CreateTaskEntity;
import com.belderen.client.practice.model.ExerciseEntity;
import com.belderen.client.practice.model.FetchTaskReportEntity;
import com.belderen.client.practice.model.GetPracticeHistoryEntity;
import com.belderen.client.practice.model.OpenTaskEntity;
import com.belderen.client.rest.params.ActivateAccountParams;
import com.belderen.client.rest.params.AnalysisAnswerSheetParam;
import com.belderen.client.rest.params.AnswersCardParams;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.rest.params.CommitAnswersParams;
import com.belderen.client.rest.params.CreateTaskParams;
import com.belderen.client.rest.params.FeedbackReportParams;
import com.belderen.client.rest.params.FetchAnalysisListParams;
import com.belderen.client.rest.params.FetchAnswersParams;
import com.belderen.client.rest.params.FetchDistrictListParams;
import com.belderen.client.rest.params.FetchExerciseParams;
import com.belderen.client.rest.params.FetchOpenParams;
import com.belderen.client.rest.params.FetchTaskReportParams;
import com.belderen.client.rest.params.ForgetPasswordParams;
import com.belderen.client.rest.params.GetLessonProgressParams;
import com.belderen.client.rest.params.GetMessageParams;
import com.belderen.client.rest.params.GetPracticeHistoryParams;
import com.belderen.client.rest.params.GetSchoolListParams;
import com.belderen.client.rest.params.GetVerificationCodeParams;
import com.belderen.client.rest.params.HomeworkExerciseParam;
import com.belderen.client.homework.request.HomeworkListParams;
import com.belderen.client.rest.params.ImproveInformationParams;
import com.belderen.client.rest.params.JoinClassParams;
import com.belderen.client.rest.params.LoginParams;
import com.belderen.client.rest.params.ModifyInfoParams;
import com.belderen.client.rest.params.ModifyPasswordParams;
import com.belderen.client.rest.params.PushMsgBindClientParams;
import com.belderen.client.rest.params.RegisterParams;
import com.belderen.client.rest.params.RemoveMessageParams;
import com.belderen.client.rest.params.RemoveOpenParams;
import com.belderen.client.rest.params.SaveAnswerAndCommitParams;
import com.belderen.client.rest.params.SaveAnswersParams;
import com.belderen.client.rest.params.SaveLessonProgressParams;
import com.belderen.client.rest.params.TutorDeleteItemParams;
import com.belderen.client.rest.params.TutorGetContentParams;
import com.belderen.client.rest.params.TutorGetDetailParams;
import com.belderen.client.rest.params.TutorGetListParams;
import com.belderen.client.rest.params.TutorGetUnreadCountParams;
import com.belderen.client.rest.params.TutorRequestAppParams;
import com.belderen.client.rest.params.TutorVoteParams;
import com.belderen.client.tutor.entities.TutorContent;
import com.belderen.client.tutor.entities.TutorDetailEntity;
import com.belderen.client.tutor.entities.TutorDifficult;
import com.belderen.client.tutor.entities.TutorListItemEntity;
import com.belderen.client.tutor.entities.TutorUnread;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;

public interface BeldeRenAPI {

    /**
     * 注册
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.REGISTER_PATH)
    Call<RegisterEntity> register(@Body RegisterParams params);

    /**
     * 登录
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.LOGIN_PATH)
    Call<UserInfoEntity> login(@Body LoginParams params);

    /**
     * 激活用户
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.ACTIVATE_ACCOUNT_PATH)
    Call<UserInfoEntity> activateAccount(@Body ActivateAccountParams params);

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.GET_VERIFICATION_CODE_PATH)
    Call<BaseEntity> getVerificationCode(@Body GetVerificationCodeParams params);

    /**
     * 获取信息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_INFO_PATH)
    Call<UserInfoEntity> fetchInfo(@Body BaseParams params);

    /**
     * 修改信息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.MODIFY_INFO_PATH)
    Call<BaseEntity> modifyInfo(@Body ModifyInfoParams params);

    /**
     * 完善信息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.IMPROVE_IMFORMATION_PATH)
    Call<UserInfoEntity> improveInformation(@Body ImproveInformationParams params);

    /**
     * 修改密码
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.MODIFY_PASSWORD_PATH)
    Call<BaseEntity> modifyPassword(@Body ModifyPasswordParams params);

    /**
     * 忘记密码
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FORGET_PASSWORD_PATH)
    Call<BaseEntity> forgetPassword(@Body ForgetPasswordParams params);

    /**
     * 消息反馈
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FEEDBACK_REPORT_PATH)
    Call<BaseEntity> feedbackReport(@Body FeedbackReportParams params);

    /**
     * 加入班级
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.JOIN_CLASS_PATH)
    Call<UserInfoEntity> joinClass(@Body JoinClassParams params);

    /**
     * 获取最新版本
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_LAST_VERSION_PATH)
    Call<UpgradEntity> fetchLastVersion(@Body BaseParams params);

    /**
     * 获取消息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.GET_MESSAGE_PATH)
    Call<MessageEntity> getMessage(@Body GetMessageParams params);

    /**
     * 移除消息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.REMOVE_MESSAGE_PATH)
    Call<BaseEntity> removeMessage(@Body RemoveMessageParams params);

    /**
     * 清除消息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.CLEAR_MESSAGE_PATH)
    Call<BaseEntity> clearMessage(@Body BaseParams params);

    /**
     * 进入学校年限
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_ENTER_SCHOOL_YEARS_PATH)
    Call<SchoolYearsEntity> fetchEnterSchoolYears(@Body BaseParams params);

    /**
     * 获取学校信息
     */
    @POST(ApiConstants.Paths.GET_SCHOOL_LIST_PATH)
    Call<SchoolListEntity> getSchoolList(@Body GetSchoolListParams params);

    /**
     * 获取区域信息
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_DISTRICT_LIST_PATH)
    Call<DistrictListEntity> fetchDistrictList(@Body FetchDistrictListParams params);


    /**
     * 练习相关
     */

    /**
     * 创建任务
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.CREATE_TASK_PATH)
    Call<CreateTaskEntity> createTask(@Body CreateTaskParams params);

    /**
     * 获取开放式任务
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_OPEN_PATH)
    Call<OpenTaskEntity> fetchOpen(@Body FetchOpenParams params);

    /**
     * 获取试卷
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_EXERCISE_PATH)
    Call<ExerciseEntity> fetchExercise(@Body FetchExerciseParams params);

    /**
     * 保存答案
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.SAVE_ANSWERS_PATH)
    Call<BaseEntity> saveAnswers(@Body SaveAnswersParams params);

    /**
     * 保存答案并提交
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.SAVE_ANSWER_AND_COMMIT_PATH)
    Call<BaseEntity> saveAnswerAndCommit(@Body SaveAnswerAndCommitParams params);

    /**
     * 移除开放式任务
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.REMOVE_OPEN_PATH)
    Call<BaseEntity> removeOpen(@Body RemoveOpenParams params);

    /**
     * 作业答案卡
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_ANSWERS_CARD_PATH)
    Call<HomeworkAnswerSheetEntity> fetchAnswersCard(@Body AnswersCardParams params);

    /**
     * 作业批改
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_ANSWERS_PATH)
    Call<AnswersEntity> fetchAnswers(@Body FetchAnswersParams params);

    /**
     * 获取作业报告
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_TASK_REPORT)
    Call<FetchTaskReportEntity> fetchTaskReport(@Body FetchTaskReportParams params);

    @POST(ApiConstants.Paths.FETCH_ANALYSIS_LIST_PATH_V200)
    Call<AnalysisEntity> fetchAnalysis(@Body FetchAnalysisListParams params);

    @POST(ApiConstants.Paths.FETCH_ANALYSIS_ANSWER_SHEET_PATH)
    Call<AnalysisAnswerSheetEntity> fetchAnalysisAnswerSheet(@Body AnalysisAnswerSheetParam params);

    /**
     * 获取错题
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.FETCH_WRONG_ANSWERS_PATH)
    Call<AnswersEntity> fetchWrongAnswers(@Body FetchAnswersParams params);


    /**
     * 发现
     */

    /**
     * 课程进度
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.GET_LESSON_PROGRESS_PATH)
    Call<GetLessonProgressEntity> getLessonProgressDisplay(@Body GetLessonProgressParams params);

    @POST(ApiConstants.Paths.GET_LESSON_PROGRESS_EDIT_PATH)
    Call<GetLessonProgressEntity> getLessonProgressEdit(@Body GetLessonProgressParams params);

    /**
     * 保存课程进度
     *
     * @param params
     * @return
     */
    @POST(ApiConstants.Paths.GET_SAVE_LESSON_PROGRESS_PATH)
    Call<BaseEntity> saveLessonProgress(@Body SaveLessonProgressParams params);


    /*
        获取练习历史

         */
    @POST(ApiConstants.Paths.GET_PRACTICE_HISTORY)
    Call<GetPracticeHistoryEntity> getPracticeHistory(@Body GetPracticeHistoryParams params);

    /**
     * 获取班级详情
     */
    @POST(ApiConstants.Paths.GET_CLASS_INFO_PATH)
    Call<ClassEntity> getClassInfo(@Body BaseParams params);

    @POST(ApiConstants.Paths.FETCH_HOMEWORK_EXERCISE_PATH)
    Call<HomeworkExerciseEntity> fetchHomeworkExercise(@Body HomeworkExerciseParam params);


    @POST(ApiConstants.Paths.SAVE_HOMEWORK_ANSWERS_PATH)
    Call<BaseEntity> saveHomeworkAnswers(@Body CommitAnswersParams params);

    @POST(ApiConstants.Paths.COMMIT_HOMEWORK_ANSWERS_PATH)
    Call<BaseEntity> commitHomeworkAnswers(@Body CommitAnswersParams params);

    @POST(ApiConstants.Paths.GET_HOMEWORK_LIST_PATH)
    Call<HomeworkListEntity> getHomeworkList(@Body HomeworkListParams params);

    @Multipart
    @POST(ApiConstants.Paths.UPLOAD_FILE_PATH)
    Call<UploadFileEntity> upload(@PartMap Map<String, RequestBody> params);


    @POST(ApiConstants.Paths.TUTOR_CONTENT)
    Call<TutorContent> getTutorContent(@Body TutorGetContentParams params);

    @POST(ApiConstants.Paths.TUTOR_LIST)
    Call<TutorListItemEntity> getTutorList(@Body TutorGetListParams params);

    @POST(ApiConstants.Paths.TUTOR_TYPE_LIST)
    Call<TutorDifficult> getTutorDifficult(@Body BaseParams params);

    @POST(ApiConstants.Paths.TUTOR_GET_UNREAD)
    Call<TutorUnread> getTutoredUnreadCount(@Body TutorGetUnreadCountParams params);

    @POST(ApiConstants.Paths.TUTOR_VOTE)
    Call<BaseEntity> tutorVote(@Body TutorVoteParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.TUTOR_REQUEST_ADD)
    retrofit2.Call<BaseEntity> addTutorRequest(@retrofit2.http.Body TutorRequestAppParams params);

    @POST(ApiConstants.Paths.TUTOR_DETAIL)
    Call<TutorDetailEntity> getTutorDetail(@Body TutorGetDetailParams params);

    @POST(ApiConstants.Paths.TUTOR_DELETE)
    Call<BaseEntity> deleteTutor(@Body TutorDeleteItemParams params);

    @POST(ApiConstants.Paths.FETCH_NEW_MESSAGE)
    Call<FetchNewMessageEntity> fetchNewMessage(@Body BaseParams params);

    @POST(ApiConstants.Paths.TUTOR_PUSH_MSG_BIND)
    Call<BaseEntity> pushMsgBindClient(@Body PushMsgBindClientParams params);


    // ---------------------------------------------------------------- practice

    // ---------------------------------------------------------------- school work

    // ---------------------------------------------------------------- homework

    // ---------------------------------------------------------------- answer analysis

    // ---------------------------------------------------------------- favourites, notes and the wrong-answer book

    // ---------------------------------------------------------------- tutoring

    /**
     * 辅导难点分类（求辅导时勾选）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.TUTOR_TYPE_LIST)
    retrofit2.Call<TutorDifficult> getTutorDifficult(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    /**
     * 热门求辅导
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_HOT_EXERCISE_INFO_PATH)
    io.reactivex.Observable<com.belderen.client.tutor.model.entity.HotExerciseEntity> fetchHotExercise(@retrofit2.http.Body com.belderen.client.rest.params.HotExerciseParams params);

    /**
     * 已辅导列表（按学科、年级分页）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_TUTOR_LIST_PATH)
    io.reactivex.Observable<com.belderen.client.tutor.model.entity.TutorListEntity> fetchTutorList(@retrofit2.http.Body com.belderen.client.rest.params.TutorListParams params);

    /**
     * 辅导详情：提问、老师解答与评论
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_TUTOR_DETAIL_PATH)
    io.reactivex.Observable<com.belderen.client.tutor.model.entity.TutorDetailEntity> fetchTutorDetail(@retrofit2.http.Body com.belderen.client.rest.params.TutorDetailParams params);

    /**
     * 评论一条辅导（可带一张图片的key）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.EXERCISE_COMMENT_PATH)
    io.reactivex.Observable<BaseEntity> commentTutorial(@retrofit2.http.Body com.belderen.client.rest.params.ExerciseCommentParams params);

    /**
     * 点赞一条辅导的提问
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.EXERCISE_LIKE_PATH)
    io.reactivex.Observable<BaseEntity> likeTutorial(@retrofit2.http.Body com.belderen.client.rest.params.TutorialIdParams params);

    /**
     * 举报一条辅导
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.TUTOR_REPORT_PATH)
    io.reactivex.Observable<BaseEntity> reportTutorial(@retrofit2.http.Body com.belderen.client.rest.params.TutorReportParams params);

    /**
     * 评价辅导老师
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.TUTOR_LIKE_PATH)
    io.reactivex.Observable<BaseEntity> commentTeacher(@retrofit2.http.Body com.belderen.client.rest.params.TeacherTutorLikeParams params);

    /**
     * 我的提问
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MY_QUESTIONS_PATH)
    io.reactivex.Observable<com.belderen.client.tutor.model.entity.QuestionsAndAnswersEntity> fetchMyQuestions(@retrofit2.http.Body com.belderen.client.rest.params.MyTutorialParams params);

    /**
     * 我的回答（评论过的辅导）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MY_ANSWERS_PATH)
    io.reactivex.Observable<com.belderen.client.tutor.model.entity.QuestionsAndAnswersEntity> fetchMyAnswers(@retrofit2.http.Body com.belderen.client.rest.params.MyTutorialParams params);

    /**
     * 同一道题各次求辅导的老师解答
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_TUTOR_ASKS_PATH)
    io.reactivex.Observable<com.belderen.client.tutor.model.entity.TutorAsksEntity> fetchTutorAsks(@retrofit2.http.Body com.belderen.client.rest.params.TutorialIdsParams params);

    /**
     * 上传一张图片，返回文件key
     */
    @retrofit2.http.Multipart
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.UPLOAD_FILE_PATH)
    io.reactivex.Observable<UploadFileEntity> uploadFile(@retrofit2.http.Part okhttp3.MultipartBody.Part file);

    /**
     * 下载图片（保存到相册），url 为相对地址
     */
    @retrofit2.http.GET
    io.reactivex.Observable<okhttp3.ResponseBody> saveFile(@retrofit2.http.Url String url);

    // ---------------------------------------------------------------- discover and report (old version)

    @retrofit2.http.POST(ApiConstants.Paths.FETCH_ANALYSIS_REPORT_PATH)
    io.reactivex.Observable<com.belderen.client.report.model.entity.AnalysisReportEntity> fetchAnalysisReport(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    @retrofit2.http.POST(ApiConstants.Paths.FETCH_CAPABILITY_REPORT_PATH)
    io.reactivex.Observable<com.belderen.client.report.model.entity.CapabilityReportEntity> fetchSubjectCapabilityReport(@retrofit2.http.Body com.belderen.client.rest.params.CapabilityReportParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_DIAGNOSIS_PATH)
    io.reactivex.Observable<com.belderen.client.report.model.entity.KnowledgeDiagnosisEntity> fetchSubjectKnowledgeDiagnosis(@retrofit2.http.Body com.belderen.client.rest.params.KnowledgeDiagnosisParams params);

    @retrofit2.http.POST(ApiConstants.Paths.FETCH_EVALUATION_INFO_PATH)
    retrofit2.Call<BaseEntity<com.belderen.client.discover.entity.CompetenceEvaluationEntity>> fetchEvaluationInfo(@retrofit2.http.Body com.belderen.client.rest.params.FetchEvaluationInfoParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_FAVORITE_NOTE_EXERCISE_PATH)
    retrofit2.Call<BaseEntity<com.belderen.client.discover.entity.ExerciseListEntity>> fetchFavoriteExercise(@retrofit2.http.Body com.belderen.client.rest.params.ExerciseListRequestParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_WRONG_EXERCISE_PATH)
    retrofit2.Call<BaseEntity<com.belderen.client.discover.entity.ExerciseListEntity>> fetchWrongExercise(@retrofit2.http.Body com.belderen.client.rest.params.ExerciseListRequestParams params);

    // ---------------------------------------------------------------- mine
}
