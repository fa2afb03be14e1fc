/*
 * Declares the client's HTTP endpoints as one Retrofit service interface. Every method except
 * saveFile is a POST to a path constant; its annotated parameter becomes the request body or the
 * multipart parts, and the response is parsed into the declared entity type. Methods come in two
 * annotation families: the imported retrofit ones, returning retrofit.Call or RxJava 1
 * rx.Observable with OkHttp 2 bodies, and the fully qualified retrofit2 ones, returning
 * retrofit2.Call or RxJava 2 io.reactivex.Observable with okhttp3 bodies. A Retrofit instance
 * reads only the annotation classes of its own package, and Observable returns need an RxJava call
 * adapter registered on that instance. Many paths are shared by several methods that parse the
 * same reply into different entity classes.
 */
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
import com.belderen.client.rest.params.EasyExerciseParams;
import com.belderen.client.rest.params.ExamsParams;
import com.belderen.client.rest.params.ExerciseAnswersParams;
import com.belderen.client.rest.params.IntelligentExerciseParams;
import com.belderen.client.rest.params.TaskIdExerciseParam;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;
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

    /**
     * Posts FetchAnalysisListParams to the v200 analysis path and parses the reply into
     * AnalysisEntity. Its nested AnalysisEntity.ResultEntity is reused as the BaseEntity payload
     * of fetchSingleAnalysis further down, so changing that class's fields alters how both replies
     * are parsed.
     */
    @POST(ApiConstants.Paths.FETCH_ANALYSIS_LIST_PATH_V200)
    Call<AnalysisEntity> fetchAnalysis(@Body FetchAnalysisListParams params);

    /**
     * Parses the analysis answer card into the AnalysisAnswerSheetEntity imported from the
     * analysis.model package. That is a different class from the analysis.model.entity one
     * returned by fetchAnalysisAnswerCard, and it is read from a different path constant. Editing
     * one class leaves the other call's parsing unchanged.
     */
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

    /**
     * Same params and entity types as getLessonProgressDisplay; only the path differs, display
     * against edit. A GetLessonProgressParams built for one can therefore be sent to the other,
     * and both replies fill the same GetLessonProgressEntity fields. saveLessonProgress below uses
     * a constant whose name starts with GET_, yet it is posted like its neighbours.
     */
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

    /**
     * Reads the exercise set of a v200 task as HomeworkExerciseEntity from HomeworkExerciseParam.
     * The two declarations after it post answers to the v200 task save and submit paths, using a
     * different params type, CommitAnswersParams.
     */
    @POST(ApiConstants.Paths.FETCH_HOMEWORK_EXERCISE_PATH)
    Call<HomeworkExerciseEntity> fetchHomeworkExercise(@Body HomeworkExerciseParam params);


    /**
     * Posts CommitAnswersParams to the v200 task save path. It takes the same body type as
     * commitHomeworkAnswers, so one params object can be sent to either without conversion; the
     * path is the only difference between the two declarations.
     */
    @POST(ApiConstants.Paths.SAVE_HOMEWORK_ANSWERS_PATH)
    Call<BaseEntity> saveHomeworkAnswers(@Body CommitAnswersParams params);

    /**
     * Same body type as saveHomeworkAnswers but posted to COMMIT_HOMEWORK_ANSWERS_PATH, the v200
     * submit path. Both reply types are the plain BaseEntity, so nothing beyond the base fields is
     * parsed from either response.
     */
    @POST(ApiConstants.Paths.COMMIT_HOMEWORK_ANSWERS_PATH)
    Call<BaseEntity> commitHomeworkAnswers(@Body CommitAnswersParams params);

    /**
     * The only params class here taken from the homework.request package instead of rest.params,
     * so moving or renaming it touches just its import. The reply is parsed into
     * HomeworkListEntity.
     */
    @POST(ApiConstants.Paths.GET_HOMEWORK_LIST_PATH)
    Call<HomeworkListEntity> getHomeworkList(@Body HomeworkListParams params);

    @Multipart
    @POST(ApiConstants.Paths.UPLOAD_FILE_PATH)
    Call<UploadFileEntity> upload(@PartMap Map<String, RequestBody> params);


    /**
     * The tutor calls from here on use media_api/ paths and the imported annotations. Being
     * relative, they resolve against whatever base URL the serving Retrofit instance was built
     * with. This call posts TutorGetContentParams and parses TutorContent.
     */
    @POST(ApiConstants.Paths.TUTOR_CONTENT)
    Call<TutorContent> getTutorContent(@Body TutorGetContentParams params);

    /**
     * Uses the v200 student tutorial list path. The later fetchTutorList reads a tutor list from
     * GET_TUTOR_LIST_PATH into tutor.model.entity.TutorListEntity and takes TutorListParams, so
     * the two calls share neither a params nor an entity type.
     */
    @POST(ApiConstants.Paths.TUTOR_LIST)
    Call<TutorListItemEntity> getTutorList(@Body TutorGetListParams params);

    /**
     * Overloaded by the later getTutorDifficult. Java picks the overload by the argument's static
     * type: rest.params.BaseParams here against library.base.BaseParams there. Each overload then
     * answers through a different Call class and a different path constant named TUTOR_TYPE_LIST.
     */
    @POST(ApiConstants.Paths.TUTOR_TYPE_LIST)
    Call<TutorDifficult> getTutorDifficult(@Body BaseParams params);

    /**
     * Posts TutorGetUnreadCountParams to the tutorial new-message path and parses TutorUnread.
     * fetchNewMessage further down reads its count from a different path into a different entity.
     */
    @POST(ApiConstants.Paths.TUTOR_GET_UNREAD)
    Call<TutorUnread> getTutoredUnreadCount(@Body TutorGetUnreadCountParams params);

    /**
     * Posts a vote as TutorVoteParams. The reply is parsed only into BaseEntity, so nothing beyond
     * its base fields is read back.
     */
    @POST(ApiConstants.Paths.TUTOR_VOTE)
    Call<BaseEntity> tutorVote(@Body TutorVoteParams params);

    /**
     * Declared with retrofit2 annotations and a retrofit2.Call, unlike the tutor calls around it,
     * so only a Retrofit 2 instance can serve it. Its path comes from BeldeRenApiConstants.Paths
     * rather than ApiConstants.Paths; the two TUTOR_REQUEST_ADD constants are separate strings, so
     * editing one leaves this call unchanged.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.TUTOR_REQUEST_ADD)
    retrofit2.Call<BaseEntity> addTutorRequest(@retrofit2.http.Body TutorRequestAppParams params);

    /**
     * Reads one tutorial through the v200 student detail path into
     * tutor.entities.TutorDetailEntity. fetchTutorDetail below returns the tutor.model.entity
     * class of the same simple name, and the import in this file decides which one an unqualified
     * TutorDetailEntity means.
     */
    @POST(ApiConstants.Paths.TUTOR_DETAIL)
    Call<TutorDetailEntity> getTutorDetail(@Body TutorGetDetailParams params);

    /**
     * Posts TutorDeleteItemParams to the tutorial delete path. Like the other write calls in this
     * group, it parses only BaseEntity from the reply.
     */
    @POST(ApiConstants.Paths.TUTOR_DELETE)
    Call<BaseEntity> deleteTutor(@Body TutorDeleteItemParams params);

    /**
     * Sits among the tutor calls, but its path is the v200 task statistic one and its entity comes
     * from the homework package. It sends only BaseParams, so the request carries nothing beyond
     * those base fields.
     */
    @POST(ApiConstants.Paths.FETCH_NEW_MESSAGE)
    Call<FetchNewMessageEntity> fetchNewMessage(@Body BaseParams params);

    /**
     * Posts PushMsgBindClientParams to the tutorial push-binding path. Whatever client identifier
     * is bound is set in that params object, not here, and the reply is read only as BaseEntity.
     */
    @POST(ApiConstants.Paths.TUTOR_PUSH_MSG_BIND)
    Call<BaseEntity> pushMsgBindClient(@Body PushMsgBindClientParams params);


    // ---------------------------------------------------------------- practice

    // Older practice screens (practice/model/*): BeldeRenService, RxJava 1.

    /**
     * 教材列表
     */
    @POST(BeldeRenApiConstants.Paths.GET_BOOKS_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.BooksEntity> getBooks(@Body com.belderen.client.rest.params.BooksParams params);

    /**
     * 教材章节
     */
    @POST(BeldeRenApiConstants.Paths.GET_CHAPTER_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ChaptersEntity> getChapter(@Body com.belderen.client.rest.params.ChapterParams params);

    /**
     * 教材知识点
     */
    @POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_POINT_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.KnowledgePointsEntity> getKnowledgePoint(@Body com.belderen.client.rest.params.KnowledgePointParams params);

    /**
     * 可选教材
     */
    @POST(BeldeRenApiConstants.Paths.GET_MATERIALS_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.MaterialsEntity> getMaterials(@Body com.belderen.client.rest.params.MaterialParams params);

    /**
     * 保存所选教材
     */
    @POST(BeldeRenApiConstants.Paths.SAVE_MATERIAL_PATH)
    rx.Observable<BaseEntity> saveMaterial(@Body com.belderen.client.rest.params.SaveMaterialParams params);

    /**
     * 试卷列表（分页）
     */
    @POST(BeldeRenApiConstants.Paths.GET_EXAM_LIST_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExamsListEntity> getExamList(@Body com.belderen.client.rest.params.ExamsListParams params);

    /**
     * 按标题搜索试卷
     */
    @POST(BeldeRenApiConstants.Paths.SEARCH_EXAM_PAPER_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExamsListEntity> getExamPaperList(@Body com.belderen.client.rest.params.ExamsPaperListParams params);

    /**
     * 练习历史
     */
    @POST(ApiConstants.Paths.GET_PRACTICE_HISTORY)
    rx.Observable<com.belderen.client.practice.model.entity.HistoryEntity> getHistory(@Body com.belderen.client.rest.params.HistoryParams params);

    /**
     * 能力报告
     */
    @POST(BeldeRenApiConstants.Paths.GET_CAPABILITY_REPORT_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.CapabilityReportEntity> getCapabilityReport(@Body com.belderen.client.rest.params.CapabilityReportParams params);

    /**
     * 智能练习出题
     */
    @POST(BeldeRenApiConstants.Paths.GET_INTELLIGENT_EXERCISE_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExerciseEntity> getIntelligentExercise(@Body com.belderen.client.rest.params.IntelligentExerciseParams params);

    /**
     * 同步（知识点）练习出题
     */
    @POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_EXERCISE_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExerciseEntity> getEasyExercise(@Body com.belderen.client.rest.params.EasyExerciseParams params);

    /**
     * 错题练习出题
     */
    @POST(BeldeRenApiConstants.Paths.GET_ERROR_EXERCISE_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExerciseEntity> getErrorExercise(@Body com.belderen.client.rest.params.ErrorExerciseParams params);

    /**
     * 试卷练习出题
     */
    @POST(BeldeRenApiConstants.Paths.GET_EXAM_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExerciseEntity> getExamExercise(@Body com.belderen.client.rest.params.ExamsParams params);

    /**
     * 按任务取习题
     */
    @POST(BeldeRenApiConstants.Paths.GET_TASK_ID_EXERCISE_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExerciseEntity> getTaskIdExercise(@Body com.belderen.client.rest.params.TaskIdExerciseParam params);

    /**
     * 答题卡
     */
    @POST(BeldeRenApiConstants.Paths.GET_SCHOOLWORK_ANSWER_CARD_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.AnswersCardEntity> getAnswersCard(@Body com.belderen.client.rest.params.AnswersCardParams params);

    /**
     * 保存练习答案
     */
    @POST(BeldeRenApiConstants.Paths.SAVE_ANSWERS_PATH)
    rx.Observable<BaseEntity> saveAnswers(@Body com.belderen.client.rest.params.ExerciseAnswersParams params);

    /**
     * 提交练习答案
     */
    @POST(BeldeRenApiConstants.Paths.SUBMIT_ANSWERS_PATH)
    rx.Observable<BaseEntity> submitAnswers(@Body com.belderen.client.rest.params.ExerciseAnswersParams params);

    /**
     * 练习报告
     */
    @POST(BeldeRenApiConstants.Paths.FETCH_PRACTICE_REPORT_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.PracticeReportEntity> fetchPracticeReport(@Body com.belderen.client.rest.params.FetchPracticeReportParams params);

    /**
     * 试卷练习报告
     */
    @POST(BeldeRenApiConstants.Paths.FETCH_EXAM_PRACTICE_REPORT_PATH)
    rx.Observable<com.belderen.client.practice.model.entity.ExamPracticeReportEntity> fetchExamPracticeReport(@Body com.belderen.client.rest.params.FetchPracticeReportParams params);

    // Practice home and reports (practice/presenter/*): ApiUrls, Retrofit 2 + RxJava 2.

    /**
     * 练习首页的科目及各科练习教材
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_PRACTICE_MATERIALS_PATH)
    io.reactivex.Observable<BaseEntity<java.util.List<com.belderen.client.login.mvp.model.UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity>>> getPracticeMaterials(@retrofit2.http.Body com.belderen.client.rest.params.BaseParams params);

    /**
     * 每日一练
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_DAY_EXERCISE_PATH)
    io.reactivex.Observable<com.belderen.client.practice.model.entity.DayExerciseEntity> getDayExercise(@retrofit2.http.Body com.belderen.client.rest.params.DayExerciseParams params);

    /**
     * 教材知识点（同步练习）
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_POINT_PATH)
    io.reactivex.Observable<com.belderen.client.practice.model.entity.KnowledgePointsEntity> getKnowledgePoints(@retrofit2.http.Body com.belderen.client.rest.params.KnowledgePointParams params);

    /**
     * 知识诊断
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_DIAGNOSIS_PATH)
    io.reactivex.Observable<com.belderen.client.practice.model.entity.KnowledgeDiagnosisEntity> getKnowledgeDiagnosis(@retrofit2.http.Body com.belderen.client.rest.params.KnowledgeDiagnosisParams params);

    /**
     * 练习报告
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.FETCH_PRACTICE_REPORT_PATH)
    io.reactivex.Observable<com.belderen.client.practice.model.entity.PracticeReportEntity> getPracticeReport(@retrofit2.http.Body com.belderen.client.rest.params.FetchPracticeReportParams params);

    /**
     * 试卷练习报告
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.FETCH_EXAM_PRACTICE_REPORT_PATH)
    io.reactivex.Observable<com.belderen.client.practice.model.entity.ExamPracticeReportEntity> getExamPracticeReport(@retrofit2.http.Body com.belderen.client.rest.params.FetchPracticeReportParams params);

    /**
     * 收藏习题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.FAVORITE_V250)
    io.reactivex.Observable<BaseEntity> favoriteExercise(@retrofit2.http.Body com.belderen.client.rest.params.FavoriteParams params);

    /**
     * 取消收藏习题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.UN_FAVORITE_V250)
    io.reactivex.Observable<BaseEntity> unfavoriteExercise(@retrofit2.http.Body com.belderen.client.rest.params.FavoriteParams params);

    /**
     * 从错题本删除习题
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.REMOVE_ERROR_EXERCISE_PATH)
    io.reactivex.Observable<BaseEntity> removeErrorExercise(@retrofit2.http.Body com.belderen.client.rest.params.FavoriteParams params);

    // ---------------------------------------------------------------- school work

    @retrofit2.http.Multipart
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.UPLOAD_FILE_PATH)
    io.reactivex.Observable<UploadFileEntity> uploadAnswerPhoto(@retrofit2.http.PartMap Map<String, okhttp3.RequestBody> params,
                                                                @retrofit2.http.Part okhttp3.MultipartBody.Part file);

    /**
     * Reads the school-work answer card. The RxJava 1 getAnswersCard posts to the same path with
     * the same AnswersCardParams class but parses into the practice AnswersCardEntity, so one
     * request yields two model shapes depending on the method called.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_SCHOOLWORK_ANSWER_CARD_PATH)
    io.reactivex.Observable<SchoolWorkAnswerCardEntity> fetchSchoolWorkAnswerCard(@retrofit2.http.Body AnswersCardParams params);

    /**
     * Takes TaskIdExerciseParam, as fetchPracticeExercises and getTaskIdExercise do, but posts to
     * GET_SCHOOLWORK_EXERCISE_PATH instead of GET_TASK_ID_EXERCISE_PATH. The reply is parsed into
     * SchoolWorkExerciseEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_SCHOOLWORK_EXERCISE_PATH)
    io.reactivex.Observable<SchoolWorkExerciseEntity> fetchSchoolWorkExercises(@retrofit2.http.Body TaskIdExerciseParam params);

    /**
     * Save and commit for school work differ only by path. Both post ExerciseAnswersParams, the
     * same class savePracticeAnswers and submitPracticeAnswers send to the practice paths, so the
     * method chosen, not the params, decides where the answers go.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.SAVE_SCHOOLWORK_ANSWER_PATH)
    io.reactivex.Observable<BaseEntity> saveSchoolWorkAnswers(@retrofit2.http.Body ExerciseAnswersParams params);

    /**
     * Commit counterpart of saveSchoolWorkAnswers, posted to COMMIT_SCHOOLWORK_ANSWER_PATH. Only
     * BaseEntity is parsed from the reply.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.COMMIT_SCHOOLWORK_ANSWER_PATH)
    io.reactivex.Observable<BaseEntity> commitSchoolWorkAnswers(@retrofit2.http.Body ExerciseAnswersParams params);

    /**
     * Reuses the path and params class of the RxJava 1 getIntelligentExercise but parses into
     * SchoolWorkExerciseEntity instead of the practice ExerciseEntity. This and the next three
     * create methods each pair with an older method by path and params, differing only in the
     * returned model and the RxJava generation.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_INTELLIGENT_EXERCISE_PATH)
    io.reactivex.Observable<SchoolWorkExerciseEntity> createIntelligentPractice(@retrofit2.http.Body IntelligentExerciseParams params);

    /**
     * Knowledge-point practice: posts EasyExerciseParams to GET_KNOWLEDGE_EXERCISE_PATH, the same
     * pair getEasyExercise uses.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_EXERCISE_PATH)
    io.reactivex.Observable<SchoolWorkExerciseEntity> createKnowledgePractice(@retrofit2.http.Body EasyExerciseParams params);

    /**
     * Error-practice counterpart of getErrorExercise, with the same ErrorExerciseParams class
     * written in full because it is not imported.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_ERROR_EXERCISE_PATH)
    io.reactivex.Observable<SchoolWorkExerciseEntity> createErrorPractice(@retrofit2.http.Body com.belderen.client.rest.params.ErrorExerciseParams params);

    /**
     * Exam-practice counterpart of getExamExercise. ExamsParams is imported and getExamExercise
     * names the same class in full, so both declarations send the same type.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_EXAM_PATH)
    io.reactivex.Observable<SchoolWorkExerciseEntity> createExamPractice(@retrofit2.http.Body ExamsParams params);

    /**
     * Reads the exercises of a task by TaskIdExerciseParam from GET_TASK_ID_EXERCISE_PATH, the
     * path getTaskIdExercise also uses, into SchoolWorkExerciseEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_TASK_ID_EXERCISE_PATH)
    io.reactivex.Observable<SchoolWorkExerciseEntity> fetchPracticeExercises(@retrofit2.http.Body TaskIdExerciseParam params);

    /**
     * Posts to BeldeRenApiConstants.Paths.SAVE_ANSWERS_PATH, shared with the RxJava 1 saveAnswers.
     * The Call-based saveAnswers uses ApiConstants.Paths.SAVE_ANSWERS_PATH instead, a separately
     * spelled string.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.SAVE_ANSWERS_PATH)
    io.reactivex.Observable<BaseEntity> savePracticeAnswers(@retrofit2.http.Body ExerciseAnswersParams params);

    /**
     * Submit counterpart of savePracticeAnswers on SUBMIT_ANSWERS_PATH, the path the RxJava 1
     * submitAnswers also posts to with the same body type.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.SUBMIT_ANSWERS_PATH)
    io.reactivex.Observable<BaseEntity> submitPracticeAnswers(@retrofit2.http.Body ExerciseAnswersParams params);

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

    /**
     * Sends CapabilityReportParams to ApiConstants.Paths.FETCH_CAPABILITY_REPORT_PATH, whereas
     * getCapabilityReport sends the same class to
     * BeldeRenApiConstants.Paths.GET_CAPABILITY_REPORT_PATH. The result goes into the report
     * package's CapabilityReportEntity, not the practice one.
     */
    @retrofit2.http.POST(ApiConstants.Paths.FETCH_CAPABILITY_REPORT_PATH)
    io.reactivex.Observable<com.belderen.client.report.model.entity.CapabilityReportEntity> fetchSubjectCapabilityReport(@retrofit2.http.Body com.belderen.client.rest.params.CapabilityReportParams params);

    /**
     * Same path and KnowledgeDiagnosisParams as getKnowledgeDiagnosis; only the target entity
     * differs, report package against practice package.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_KNOWLEDGE_DIAGNOSIS_PATH)
    io.reactivex.Observable<com.belderen.client.report.model.entity.KnowledgeDiagnosisEntity> fetchSubjectKnowledgeDiagnosis(@retrofit2.http.Body com.belderen.client.rest.params.KnowledgeDiagnosisParams params);

    /**
     * Returns a retrofit2.Call of a parameterized BaseEntity. Retrofit reads the type argument
     * from the method's generic return type, so the converter is given CompetenceEvaluationEntity
     * as the payload type.
     */
    @retrofit2.http.POST(ApiConstants.Paths.FETCH_EVALUATION_INFO_PATH)
    retrofit2.Call<BaseEntity<com.belderen.client.discover.entity.CompetenceEvaluationEntity>> fetchEvaluationInfo(@retrofit2.http.Body com.belderen.client.rest.params.FetchEvaluationInfoParams params);

    /**
     * The third declaration on GET_FAVORITE_NOTE_EXERCISE_PATH, after getFavoriteNoteExercise and
     * getFavoriteExercise. This one sends ExerciseListRequestParams and wraps the discover
     * ExerciseListEntity in BaseEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_FAVORITE_NOTE_EXERCISE_PATH)
    retrofit2.Call<BaseEntity<com.belderen.client.discover.entity.ExerciseListEntity>> fetchFavoriteExercise(@retrofit2.http.Body com.belderen.client.rest.params.ExerciseListRequestParams params);

    /**
     * Shares GET_WRONG_EXERCISE_PATH with getWrongExercise and the body and reply types of
     * fetchFavoriteExercise, so one ExerciseListRequestParams instance works for both discover
     * lists.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_WRONG_EXERCISE_PATH)
    retrofit2.Call<BaseEntity<com.belderen.client.discover.entity.ExerciseListEntity>> fetchWrongExercise(@retrofit2.http.Body com.belderen.client.rest.params.ExerciseListRequestParams params);

    // ---------------------------------------------------------------- mine

    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MATH_FORMULA_TREE_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.MathFormulaTreeEntity> getMathFormulaTree(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    /**
     * Posts MathFormulaParams to GET_MATH_FORMULA_PATH, whereas getMathFormulaTree above needs
     * only the base params.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MATH_FORMULA_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.MathFormulaEntity> getMathFormula(@retrofit2.http.Body com.belderen.client.rest.params.MathFormulaParams params);

    /**
     * getMessageRedirectInfo and updateMessageReaded take the same MessageRedirectParams class, so
     * one params object built for a message can serve both calls.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MESSAGE_REDIRECT_INFO)
    io.reactivex.Observable<com.belderen.client.login.model.entity.MessageRedirectEntity> getMessageRedirectInfo(@retrofit2.http.Body com.belderen.client.rest.params.MessageRedirectParams params);

    /**
     * Sends only library.base.BaseParams and parses MessageNewsEntity from the login package.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_MESSAGE_NEWS_PATH)
    io.reactivex.Observable<com.belderen.client.login.model.entity.MessageNewsEntity> getMessageNews(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    /**
     * Posts MessageRedirectParams, the type getMessageRedirectInfo also takes. Only BaseEntity is
     * parsed back.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.UPDATE_MESSAGE_READED)
    io.reactivex.Observable<BaseEntity> updateMessageReaded(@retrofit2.http.Body com.belderen.client.rest.params.MessageRedirectParams params);

    /**
     * SuppressWarnings only silences javac's deprecation warnings for this declaration. It has
     * source retention, so it changes nothing in how Retrofit builds the request.
     */
    @SuppressWarnings("deprecation")
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_VIRTUAL_CLASS_INFO_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.ClassInfoEntity> getVirtualClassInfo(@retrofit2.http.Body com.belderen.client.rest.params.VirtualClassParams params);

    /**
     * Sends only library.base.BaseParams, while the chapter-level call below needs
     * CartoonChapterIdParams.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_CARTOON_DETAIL_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.CartoonDetailEntity> getCartoonDetail(@retrofit2.http.Body com.belderen.client.library.base.BaseParams params);

    /**
     * Reads one chapter's detail by CartoonChapterIdParams into CartoonChapterDetailEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_CARTOON_CHAPTER_DETAIL_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.CartoonChapterDetailEntity> getCartoonChapterDetail(@retrofit2.http.Body com.belderen.client.rest.params.CartoonChapterIdParams params);

    /**
     * Posts CartoonProgressParams to the progress path and reads back only BaseEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.RECORD_CARTOON_PROGRESS_PATH)
    io.reactivex.Observable<BaseEntity> recordCartoonProgress(@retrofit2.http.Body com.belderen.client.rest.params.CartoonProgressParams params);

    /**
     * Returns a page of comments as BaseEntity of a List. The full generic type comes from the
     * method signature, so the list elements are parsed as CartoonEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.GET_CARTOON_COMMENT_PATH)
    io.reactivex.Observable<BaseEntity<java.util.List<com.belderen.client.mine.model.entity.CartoonEntity>>> getCartoonComments(@retrofit2.http.Body com.belderen.client.rest.params.CartoonCommentPageParams params);

    /**
     * Unlike the other cartoon write calls, which parse only BaseEntity, adding a comment parses
     * its own AddCartoonCommentEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.CARTOON_COMMENT_ADD_PATH)
    io.reactivex.Observable<com.belderen.client.mine.model.entity.AddCartoonCommentEntity> addCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.AddCartoonCommentParams params);

    /**
     * Posts CartoonCommentLikeParams to the comment like path, and the reply is read only as
     * BaseEntity.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.CARTOON_COMMENT_LIKE_PATH)
    io.reactivex.Observable<BaseEntity> praiseCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.CartoonCommentLikeParams params);

    /**
     * Removes a comment identified through CartoonCommentIdParams, a different class from the like
     * and report params.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.CARTOON_COMMENT_REMOVE_PATH)
    io.reactivex.Observable<BaseEntity> removeCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.CartoonCommentIdParams params);

    /**
     * Posts ReportCartoonCommentParams to the comment report path, and only BaseEntity is parsed
     * back.
     */
    @retrofit2.http.POST(BeldeRenApiConstants.Paths.REPORT_CARTOON_COMMENT_PATH)
    io.reactivex.Observable<BaseEntity> reportCartoonComment(@retrofit2.http.Body com.belderen.client.rest.params.ReportCartoonCommentParams params);
}
