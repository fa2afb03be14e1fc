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
    // Retrofit 2 endpoints (ApiUrls.createService); the annotations are written in full because this
    // interface imports the Retrofit 2.0-beta ones.

    /**
     * 任务习题解析（分页，每页一组）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_ANALYSIS_EXERCISE_PATH)
    io.reactivex.Observable<BaseEntity<com.belderen.client.analysis.model.entity.AnalysisExerciseEntity>> fetchAnalysisExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.AnalysisExerciseParams params);

    /**
     * 按知识点的错题解析（分页，每页一组）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_E_WRONG_ANALYSIS_EXERCISE)
    io.reactivex.Observable<BaseEntity<com.belderen.client.analysis.model.entity.AnalysisExerciseEntity>> fetchEWrongAnalysisExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.EWrongAnalysisExerciseParams params);

    /**
     * 单题解析
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_SINGLE_ANALYSIS_EXERCISE_PATH)
    io.reactivex.Observable<BaseEntity<com.belderen.client.analysis.model.entity.AnalysisExerciseEntity.ResultEntity>> fetchSingleAnalysisExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.SingleAnalysisExerciseParams params);

    /**
     * 任务解析答题卡
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_ANALYSIS_ANSWER_SHEET_PATH)
    io.reactivex.Observable<com.belderen.client.analysis.model.entity.AnalysisAnswerSheetEntity> fetchAnalysisAnswerCard(
            @retrofit2.http.Body com.belderen.client.rest.params.AnalysisExerciseParams params);

    /**
     * 按知识点的错题解析答题卡
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_E_WRONG_ANALYSIS_EXERCISE_ANSWER_CARD)
    io.reactivex.Observable<com.belderen.client.analysis.model.entity.AnalysisAnswerSheetEntity> fetchEWrongAnalysisAnswerCard(
            @retrofit2.http.Body com.belderen.client.rest.params.EWrongAnalysisExerciseAnswerCardParams params);

    /**
     * 单题解析（旧版单题解析页面）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_SINGLE_ANALYSIS_EXERCISE_PATH)
    retrofit2.Call<BaseEntity<AnalysisEntity.ResultEntity>> fetchSingleAnalysis(
            @retrofit2.http.Body com.belderen.client.rest.params.FetchSingleAnalysisParams params);

    /**
     * 收藏习题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.FAVORITE_V250)
    retrofit2.Call<BaseEntity> favorite(@retrofit2.http.Body com.belderen.client.rest.params.FavoriteParams params);

    /**
     * 取消收藏习题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.UN_FAVORITE_V250)
    retrofit2.Call<BaseEntity> unfavorite(@retrofit2.http.Body com.belderen.client.rest.params.FavoriteParams params);

    /**
     * 新增或修改解析笔记
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.EDIT_ANALYSIS_NOTE_V250)
    retrofit2.Call<BaseEntity> editAnalysisNote(@retrofit2.http.Body com.belderen.client.rest.params.AnalysisNoteParams params);

    /**
     * 删除解析笔记
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.DELETE_ANALYSIS_NOTE_V250)
    retrofit2.Call<BaseEntity> deleteAnalysisNote(@retrofit2.http.Body com.belderen.client.rest.params.AnalysisNoteParams params);


    // ---------------------------------------------------------------- favourites, notes and the wrong-answer book
    // Retrofit 2 endpoints (ApiUrls.createService), annotations written in full as above.

    /**
     * 收藏、笔记的习题（additionalType 10 收藏，11 笔记）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_FAVORITE_NOTE_EXERCISE_PATH)
    io.reactivex.Observable<com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity> getFavoriteNoteExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.FavoriteExerciseParams params);

    /**
     * 收藏的习题（旧版最近收藏列表）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_FAVORITE_NOTE_EXERCISE_PATH)
    io.reactivex.Observable<com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseEntity> getFavoriteExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.FavoriteExerciseParams params);

    /**
     * 最近做错的习题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_WRONG_EXERCISE_PATH)
    io.reactivex.Observable<com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity> getWrongExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.WrongExerciseParams params);

    /**
     * 错题的知识点分类树
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_WRONG_KNOWLEDGE_PATH)
    io.reactivex.Observable<com.belderen.client.favoritenoteerror.model.entity.WrongKnowledgeEntity> getWrongKnowledge(
            @retrofit2.http.Body com.belderen.client.rest.params.SubjectCodeParams params);

    /**
     * 某个知识点下的错题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_WRONG_KNOWLEDGE_EXERCISE_PATH)
    io.reactivex.Observable<com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity> getWrongKnowledgeExercise(
            @retrofit2.http.Body com.belderen.client.rest.params.WrongKnowledgeExerciseParams params);

    /**
     * 习题纠错
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.REPORT_ERROR_PATH)
    io.reactivex.Observable<BaseEntity> reportError(@retrofit2.http.Body com.belderen.client.rest.params.ReportErrorParams params);


    // ---------------------------------------------------------------- tutoring

    // ---------------------------------------------------------------- mine
}
