/*
 * Drives the school-work answering screen. loadTask fetches the answer card and fills the
 * ExerciseAnswerCardProvider singleton with its task id, its cards and every stored sub-question
 * result, then reports the group id and the card count. loadExercises fetches one page at a time
 * into a page-keyed cache and skips a page whose request is still running. saveAnswers and
 * submitAnswers convert the screen's answer map with SchoolWorkExercisePresenter2.toParams. Every
 * request runs on the io scheduler, delivers on the main thread and is tracked so detach can
 * cancel it.
 */
package com.belderen.client.schoolwork.presenter;

import android.util.SparseArray;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.AnswersCardParams;
import com.belderen.client.rest.params.TaskIdExerciseParam;
import com.belderen.client.schoolwork.contract.SchoolWorkExerciseContract;
import com.belderen.client.schoolwork.model.entity.ExerciseAnswerCardProvider;
import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 校内作业答题：先取答题卡（题数、班级与已存的答案），再按页取题，保存与提交答案
 */
public class SchoolWorkExercisePresenter implements SchoolWorkExerciseContract.ExercisePresenter {

    /**
     * Set to null by detach; each response handler returns early when it is null, so responses
     * after detach are dropped.
     */
    private SchoolWorkExerciseContract.ExerciseView view;
    /**
     * 页号（从1开始）到该页的习题
     */
    private final SparseArray<List<SchoolWorkExerciseEntity.ResultEntity>> exercises = new SparseArray<>();
    /**
     * 正在请求的页，避免同一页重复请求
     */
    private final SparseArray<Boolean> loadingPages = new SparseArray<>();
    /**
     * Number of answer cards from the last successful loadTask. It stays 0 until then, so a page
     * that arrives first reports a count of 0.
     */
    private int exerciseCount;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SchoolWorkExercisePresenter(SchoolWorkExerciseContract.ExerciseView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * A new service instance is created for each request instead of being kept in a field.
     */
    private static BeldeRenAPI api() {
        return ApiUrls.createService(BeldeRenAPI.class);
    }

    @Override
    public void loadTask(long taskId) {
        AnswersCardParams params = new AnswersCardParams();
        params.setTaskId(taskId);
        subscribe(api().fetchSchoolWorkAnswerCard(params), new Consumer<SchoolWorkAnswerCardEntity>() {
            @Override
            public void accept(SchoolWorkAnswerCardEntity entity) {
                if (view == null) {
                    return;
                }
                SchoolWorkAnswerCardEntity card = entity.getData();
                // A missing card or a missing card list is reported with the response's status and
                // message, just like a failure from the server.
                if (!entity.isSuccess() || card == null || card.getAnswerCard() == null) {
                    view.onLoadTaskFailed(entity.getStatus(), entity.getMsg());
                    return;
                }
                // The provider is a singleton that SchoolWorkExercisePresenter2.load also fills,
                // so whichever task loaded last sets its task id and cards. The task id and cards
                // are set before any answer is added.
                ExerciseAnswerCardProvider provider = ExerciseAnswerCardProvider.getInstances();
                provider.setTaskId(card.getTaskId());
                provider.setOriginAnswerCards(card.getAnswerCard());
                // Each stored result is registered under its task question index; e.g. a card
                // holding questions 4 and 5 adds two entries, keyed 4 and 5.
                for (SchoolWorkAnswerCardEntity.AnswerCardEntity answerCard : card.getAnswerCard()) {
                    for (SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity result : answerCard.getExerciseAnswerResult()) {
                        provider.addAnswer(result.getTaskQuestionIndex(), result);
                    }
                }
                // Counts answer cards, not sub-questions: three cards holding two results each
                // give 3.
                exerciseCount = card.getAnswerCard().size();
                // onGroupIdLoaded always runs before onExerciseCountLoaded.
                view.onGroupIdLoaded(card.getGroupId());
                // 习题页之后是答题卡页
                view.onExerciseCountLoaded(exerciseCount);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.onLoadTaskNetworkError();
                }
            }
        });
    }

    @Override
    public void loadExercises(long taskId, final int taskIndex, int pageSize) {
        // A second call for a page whose request is still running returns without a new request. A
        // page that is already cached is fetched again.
        if (loadingPages.get(taskIndex, false)) {
            return;
        }
        loadingPages.put(taskIndex, true);
        TaskIdExerciseParam params = new TaskIdExerciseParam();
        params.setTaskId(taskId);
        params.setPageNum(taskIndex);
        params.setPageSize(pageSize);
        subscribe(api().fetchSchoolWorkExercises(params), new Consumer<SchoolWorkExerciseEntity>() {
            @Override
            public void accept(SchoolWorkExerciseEntity entity) {
                // The in-flight mark is removed on both the success and the error path, so a page
                // that failed can be requested again.
                loadingPages.remove(taskIndex);
                if (view == null) {
                    return;
                }
                if (!entity.isSuccess() || entity.getData() == null || entity.getData().getResult() == null) {
                    view.onLoadExercisesFailed(entity.getStatus(), entity.getMsg());
                    return;
                }
                // Loading the same page again replaces its cached list, and the screen is told to
                // refresh with the card count, which has not changed.
                exercises.put(taskIndex, entity.getData().getResult());
                view.onExerciseCountLoaded(exerciseCount);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                loadingPages.remove(taskIndex);
                if (view != null) {
                    view.onLoadExercisesNetworkError();
                }
            }
        });
    }

    @Override
    public SparseArray<List<SchoolWorkExerciseEntity.ResultEntity>> getExercises() {
        return exercises;
    }

    @Override
    public void saveAnswers(long taskId, int usedTime,
                            LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers) {
        // The answers are sent in the map's iteration order, which for a LinkedHashMap is
        // insertion order.
        subscribe(api().saveSchoolWorkAnswers(SchoolWorkExercisePresenter2.toParams(taskId, usedTime, answers)), new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity entity) {
                if (view == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    view.onSaveSuccess(entity.getMsg());
                } else {
                    view.onSaveFailed(entity.getStatus(), entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.onSaveNetworkError();
                }
            }
        });
    }

    @Override
    public void submitAnswers(long taskId, int usedTime,
                              LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers) {
        // Builds the same params as saving but sends them to the submit endpoint.
        subscribe(api().commitSchoolWorkAnswers(SchoolWorkExercisePresenter2.toParams(taskId, usedTime, answers)), new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity entity) {
                if (view == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    view.onSubmitSuccess(entity.getMsg());
                } else {
                    view.onSubmitFailed(entity.getStatus(), entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (view != null) {
                    view.onSubmitNetworkError();
                }
            }
        });
    }

    /**
     * Every request goes through here: the network call runs on io and the callbacks run on the
     * main thread. The disposable is added so detach can cancel it. Errors from the source reach
     * only onError.
     */
    private <T> void subscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    @Override
    public void detach() {
        // Cancels pending requests; the page cache and the provider singleton keep their contents.
        disposables.clear();
        view = null;
    }
}
