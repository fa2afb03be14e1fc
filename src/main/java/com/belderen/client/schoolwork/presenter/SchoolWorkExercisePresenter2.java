/*
 * Runs the practice and exam screens. Each fetch method builds its own request params and passes
 * the resulting observable to load. On success, load rebuilds the answer cards from the exercises,
 * fills the shared ExerciseAnswerCardProvider singleton, reports the share info and then the
 * exercises. Save and submit read every answer from that singleton and convert it with toParams,
 * which SchoolWorkExercisePresenter also uses. Several public methods only delegate to another
 * one, and many outcomes fire two view callbacks, so a screen can listen under either name.
 */
package com.belderen.client.schoolwork.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.EasyExerciseParams;
import com.belderen.client.rest.params.ErrorExerciseParams;
import com.belderen.client.rest.params.ExamsParams;
import com.belderen.client.rest.params.ExerciseAnswersParams;
import com.belderen.client.rest.params.IntelligentExerciseParams;
import com.belderen.client.rest.params.TaskIdExerciseParam;
import com.belderen.client.schoolwork.contract.ExerciseContract;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 练习与试卷答题：按练习方式生成（或按任务取回）题目，建立答题卡，保存与提交答案
 */
public class SchoolWorkExercisePresenter2 implements ExerciseContract.ExercisePresenter {

    /**
     * 每次练习的题数
     */
    private static final int PRACTICE_SIZE = 10;

    /**
     * Set to null by unsubscribe; every response handler returns early when it is null.
     */
    private ExerciseContract.ExerciseView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both setters are called, and each has an empty default, so the screen keeps the presenter
     * through whichever one it overrides.
     */
    public SchoolWorkExercisePresenter2(ExerciseContract.ExerciseView view) {
        this.view = view;
        view.setPresenter(this);
        view.setExercisePresenter(this);
    }

    private static BeldeRenAPI api() {
        return ApiUrls.createService(BeldeRenAPI.class);
    }

    // ---------------------------------------------------------------- 取题

    /**
     * 试卷练习
     */
    @Override
    public void loadExercises(final int subjectCode, long topicId, final int taskTypeCode, String taskName) {
        // Subject and task type codes also go to load for the share info; topicId and taskName go
        // only into the request.
        ExamsParams params = new ExamsParams();
        params.setSubjectCode(subjectCode);
        params.setTopicId(topicId);
        params.setTaskTypeCode(taskTypeCode);
        params.setTaskName(taskName);
        load(api().createExamPractice(params), subjectCode, taskTypeCode);
    }

    @Override
    public void loadHistoryExercises(long taskId, int pageNum, int exerciseCount, String taskName) {
        // Delegates with the arguments unchanged.
        fetchHistoryExercises(taskId, pageNum, exerciseCount, taskName);
    }

    @Override
    public void fetchHistoryExercises(long taskId, int pageNum, int exerciseCount, String taskName) {
        // exerciseCount sets both the page size and the size. load receives 0 for subject and task
        // type, so a history task reports share codes "0" and "0", joined as "0,0".
        TaskIdExerciseParam params = new TaskIdExerciseParam();
        params.setTaskId(taskId);
        params.setTaskName(taskName);
        params.setPageNum(pageNum);
        params.setPageSize(exerciseCount);
        params.setSize(exerciseCount);
        load(api().fetchPracticeExercises(params), 0, 0);
    }

    /**
     * 错题专练（任务类型 17）：从做错的题中出题
     */
    @Override
    public void fetchCustomExercises(int subjectCode, String taskName) {
        // The request asks for PRACTICE_SIZE (10) exercises. Task type 17 goes both into the
        // request and to load, so subject 2 gives the share codes "2,17".
        ErrorExerciseParams params = new ErrorExerciseParams();
        params.setSubjectCode(subjectCode);
        params.setSize(PRACTICE_SIZE);
        params.setTaskTypeCode(17);
        params.setTaskName(taskName);
        load(api().createErrorPractice(params), subjectCode, 17);
    }

    @Override
    public void fetchKnowledgeExercises(int subjectCode, long knowledgeId, int taskTypeCode, String taskName) {
        // Unlike the fixed-type kinds, the task type here comes from the caller and is passed on
        // to the share codes; the request size is PRACTICE_SIZE.
        EasyExerciseParams params = new EasyExerciseParams();
        params.setSubjectCode(subjectCode);
        params.setKnowledgeId(knowledgeId);
        params.setSize(PRACTICE_SIZE);
        params.setTaskTypeCode(taskTypeCode);
        params.setTaskName(taskName);
        load(api().createKnowledgePractice(params), subjectCode, taskTypeCode);
    }

    /**
     * 同步（教材）练习（任务类型 12）
     */
    @Override
    public void fetchMaterialExercises(int studentId, int subjectCode, long materialId, String taskName) {
        // The request asks for PRACTICE_SIZE exercises from the given material; 12 is passed to
        // load as well, for the share codes.
        IntelligentExerciseParams params = new IntelligentExerciseParams();
        params.setSubjectCode(subjectCode);
        params.setMaterialId(materialId);
        params.setSize(PRACTICE_SIZE);
        params.setTaskTypeCode(12);
        params.setTaskName(taskName);
        load(api().createIntelligentPractice(params), subjectCode, 12);
    }

    /**
     * Shared success path for every fetch. A server failure is checked before an empty result, and
     * the provider is touched only when at least one exercise has arrived.
     */
    private void load(Observable<SchoolWorkExerciseEntity> observable, final int subjectCode, final int taskTypeCode) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolWorkExerciseEntity>() {
                    @Override
                    public void accept(SchoolWorkExerciseEntity entity) {
                        if (view == null) {
                            return;
                        }
                        SchoolWorkExerciseEntity data = entity.getData();
                        // A failed response fires both onLoadError and onExercisesLoadError with
                        // the same status and message.
                        if (!entity.isSuccess()) {
                            view.onLoadError(entity.getStatus(), entity.getMsg());
                            view.onExercisesLoadError(entity.getStatus(), entity.getMsg());
                            return;
                        }
                        // Null data, a null list and an empty list all end here with the localized
                        // empty-data text; no share info or exercises callback follows.
                        if (data == null || data.getResult() == null || data.getResult().isEmpty()) {
                            view.onExercisesEmpty(BelderenApp.getInstance().getString(R.string.public_text_data_empty));
                            return;
                        }
                        List<SchoolWorkExerciseEntity.ResultEntity> exercises = data.getResult();
                        ExerciseAnswerCardProvider provider = ExerciseAnswerCardProvider.getInstances();
                        provider.setTaskId(data.getTaskId());
                        // Cards are rebuilt locally from the exercises rather than fetched, so
                        // answers and photos already present in the questions become the starting
                        // answers.
                        List<SchoolWorkAnswerCardEntity.AnswerCardEntity> cards = buildAnswerCards(exercises);
                        provider.setOriginAnswerCards(cards);
                        // Each result is registered under its task question index, and the save
                        // and submit paths later read them back through getAnswers.
                        for (SchoolWorkAnswerCardEntity.AnswerCardEntity card : cards) {
                            for (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity result : card.getExerciseAnswerResult()) {
                                provider.addAnswer(result.getTaskQuestionIndex(), result);
                            }
                        }
                        // String.format fills the template with the task id first and the current
                        // user's id second.
                        String shareUrl = String.format(ApiUrls.EXAM_REPORT_SHARE_URL, data.getTaskId(),
                                BelderenApp.getInstance().getUserInfo().getUserId());
                        // Share info is always reported before the exercises, so the share URL is
                        // already known when onExercisesLoaded runs.
                        view.onShareInfoLoaded(shareUrl, String.valueOf(subjectCode), String.valueOf(taskTypeCode));
                        // showShareInfo gets the two codes joined by a comma, e.g. subject 3 and
                        // type 12 give "3,12", plus the share title the server sent.
                        view.showShareInfo(shareUrl, subjectCode + "," + taskTypeCode, data.getShareTitle());
                        view.onExercisesLoaded(data.getTaskId(), exercises);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // A transport error fires three callbacks, the last with the localized
                        // network-error text.
                        view.onNetError();
                        view.onExercisesNetworkError();
                        view.onLoadNetworkError(BelderenApp.getInstance().getString(R.string.error_network));
                    }
                }));
    }

    // ---------------------------------------------------------------- 保存与提交

    @Override
    public void saveAnswers(long taskId, int usedTime) {
        // Delegates with the arguments unchanged.
        saveExercise(taskId, usedTime);
    }

    @Override
    public void saveExercise(long taskId, int usedTime) {
        // The answers come from the provider singleton, not from an argument, so whatever it holds
        // at call time is sent.
        ExerciseAnswersParams params = toParams(taskId, usedTime, ExerciseAnswerCardProvider.getInstances().getAnswers());
        disposables.add(api().savePracticeAnswers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) {
                        if (view == null) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            view.onSaveSuccess(entity.getMsg());
                        } else {
                            view.onSaveFailure(entity.getStatus(), entity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.onSaveNetworkError();
                        }
                    }
                }));
    }

    @Override
    public void submitAnswers(long taskId, int taskTypeCode, int usedTime) {
        commitExercise(taskId, taskTypeCode, usedTime);
    }

    @Override
    public void commitExercise(long taskId, int taskTypeCode, int usedTime) {
        // Sends the same params as saving to the submit endpoint. Each outcome fires both the
        // submit and the commit variant of its callback.
        ExerciseAnswersParams params = toParams(taskId, usedTime, ExerciseAnswerCardProvider.getInstances().getAnswers());
        disposables.add(api().submitPracticeAnswers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) {
                        if (view == null) {
                            return;
                        }
                        if (entity.isSuccess()) {
                            view.onSubmitSuccess(entity.getMsg());
                            view.onCommitSuccess(entity.getMsg());
                        } else {
                            view.onSubmitFailure(entity.getStatus(), entity.getMsg());
                            view.onCommitFailure(entity.getStatus(), entity.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            view.onSubmitNetworkError();
                            view.onCommitNetworkError();
                        }
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        // Delegates to unsubscribe.
        unsubscribe();
    }

    @Override
    public void unsubscribe() {
        // clear disposes pending requests but leaves the container usable; with view null,
        // responses to later requests are ignored.
        disposables.clear();
        view = null;
    }

    // ---------------------------------------------------------------- 答题卡与答案参数

    /**
     * 每道习题一张答题卡，每道小题一条答题结果（带上题目里已有的答案与照片）
     */
    static List<SchoolWorkAnswerCardEntity.AnswerCardEntity> buildAnswerCards(List<SchoolWorkExerciseEntity.ResultEntity> exercises) {
        // Builds one card per exercise in list order, each with one result per sub-question.
        List<SchoolWorkAnswerCardEntity.AnswerCardEntity> cards = new ArrayList<>();
        for (int i = 0; i < exercises.size(); i++) {
            SchoolWorkExerciseEntity.ResultEntity exercise = exercises.get(i);
            SchoolWorkAnswerCardEntity.AnswerCardEntity card = new SchoolWorkAnswerCardEntity.AnswerCardEntity();
            // The exercise index falls back to the 1-based list position when the server gives
            // none: the third exercise with index 0 becomes 3.
            card.setTaskExerciseIndex(exercise.getExerciseIndex() > 0 ? exercise.getExerciseIndex() : i + 1);
            card.setExerciseType(exercise.getExerciseTypeName());
            card.setExerciseTypeCode(exercise.getExerciseTypeCode());
            // The excluded answers and answer names start empty; only the answers and photos are
            // taken from the question.
            card.setExcludeAnswer(new ArrayList<String>());
            List<SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> results = new ArrayList<>();
            // An exercise with no questions still gets a card, with an empty result list.
            if (exercise.getQuestion() != null) {
                for (SchoolWorkExerciseEntity.ResultEntity.QuestionEntity question : exercise.getQuestion()) {
                    SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity result =
                            new SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity();
                    result.setExerciseId(exercise.getExerciseId());
                    result.setQuestionId(question.getQuestionId());
                    result.setExerciseTypeName(exercise.getExerciseTypeName());
                    result.setTaskExerciseIndex(card.getTaskExerciseIndex());
                    result.setTaskQuestionIndex(question.getTaskQuestionIndex());
                    result.setExerciseQuestionIndex(question.getExerciseQuestionIndex());
                    result.setQuestionIsObjective(question.isQuestionIsObjective());
                    // Answers and photos are copied into new lists, so editing a result leaves the
                    // question's lists unchanged; a null list becomes an empty one.
                    result.setStudentAnswer(question.getStudentAnswer() == null
                            ? new ArrayList<String>() : new ArrayList<>(question.getStudentAnswer()));
                    result.setStudentAnswerName(new ArrayList<String>());
                    result.setAnswerPhoto(question.getAnswerPhoto() == null
                            ? new ArrayList<String>() : new ArrayList<>(question.getAnswerPhoto()));
                    results.add(result);
                }
            }
            card.setExerciseAnswerResult(results);
            cards.add(card);
        }
        return cards;
    }

    /**
     * Creates one answer entry per map value, in the map's iteration order. The keys are not read,
     * so the exercise and question ids come only from each result. An empty map gives an empty
     * answer list rather than null.
     */
    static ExerciseAnswersParams toParams(long taskId, int usedTime,
                                          Map<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers) {
        ExerciseAnswersParams params = new ExerciseAnswersParams();
        params.setTaskId(taskId);
        params.setUsedTime(usedTime);
        List<ExerciseAnswersParams.AnswersEntity> list = new ArrayList<>();
        for (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity result : answers.values()) {
            ExerciseAnswersParams.AnswersEntity entity = new ExerciseAnswersParams.AnswersEntity();
            entity.setExerciseId(result.getExerciseId());
            entity.setQuestionId(result.getQuestionId());
            entity.setAnswer(result.getStudentAnswer());
            entity.setPhoto(result.getAnswerPhoto());
            list.add(entity);
        }
        params.setAnswers(list);
        return params;
    }
}
