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

    @POST(ApiConstants.Paths.TUTOR_REQUEST_ADD)
    Call<BaseEntity> addTutorRequest(@Body TutorRequestAppParams params);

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

    // ---------------------------------------------------------------- mine

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MATH_FORMULA_TREE_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.MathFormulaTreeEntity> getMathFormulaTree(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MATH_FORMULA_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.MathFormulaEntity> getMathFormula(@retrofit2.http.Body com.belderen.client.rest.params.MathFormulaParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MESSAGE_REDIRECT_INFO)
    io.reactivex.Observable<com.belderen.client.login.model.entity.MessageRedirectEntity> getMessageRedirectInfo(@retrofit2.http.Body com.belderen.client.rest.params.MessageRedirectParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.UPDATE_MESSAGE_READED)
    io.reactivex.Observable<BaseEntity> updateMessageReaded(@retrofit2.http.Body com.belderen.client.rest.params.MessageRedirectParams params);

    @SuppressWarnings("deprecation")
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_VIRTUAL_CLASS_INFO_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.ClassInfoEntity> getVirtualClassInfo(@retrofit2.http.Body com.belderen.client.rest.params.VirtualClassParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_CARTOON_DETAIL_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.CartoonDetailEntity> getCartoonDetail(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_CARTOON_CHAPTER_DETAIL_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.CartoonChapterDetailEntity> getCartoonChapterDetail(@retrofit2.http.Body com.belderen.client.rest.params.CartoonChapterIdParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.RECORD_CARTOON_PROGRESS_PATH)
    io.reactivex.Observable<BaseEntity> recordCartoonProgress(@retrofit2.http.Body com.belderen.client.rest.params.CartoonProgressParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_CARTOON_COMMENT_PATH)
    io.reactivex.Observable<BaseEntity<java.util.List<com.belderen.client.mine.model.entity.CartoonEntity>>> getCartoonComments(@retrofit2.http.Body com.belderen.client.rest.params.CartoonCommentPageParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.CARTOON_COMMENT_ADD_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.AddCartoonCommentEntity> addCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.AddCartoonCommentParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.CARTOON_COMMENT_LIKE_PATH)
    io.reactivex.Observable<BaseEntity> praiseCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.CartoonCommentLikeParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.CARTOON_COMMENT_REMOVE_PATH)
    io.reactivex.Observable<BaseEntity> removeCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.CartoonCommentIdParams params);

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.REPORT_CARTOON_COMMENT_PATH)
    io.reactivex.Observable<BaseEntity> reportCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.ReportCartoonCommentParams params);
}
