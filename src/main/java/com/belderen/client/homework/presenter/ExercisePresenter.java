/*
 * Loads the analysis of one homework's exercises and drives a HomeworkView. loadExercises sends
 * the request on the io scheduler and handles the reply on the main thread. The reply leads to one
 * of three outcomes: the server message is shown, an empty state is shown, or the exercises are
 * stored in the HomeworkDataManager singleton before the counts and the list reach the view. The
 * constructor registers the presenter with its view. detachView cancels pending requests and drops
 * the view, and both callbacks check for a null view, so a reply that arrives after detach is
 * ignored.
 */
package com.belderen.client.homework.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.homework.contract.HomeworkContract;
import com.belderen.client.homework.model.HomeworkDataManager;
import com.belderen.client.homework.model.entity.AnalysisExerciseEntity;
import com.belderen.client.homework.request.TaskInfoIdParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.rest.RestErrorHandler;
import com.belderen.client.rest.HomeworkAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 作业解析：加载一次作业的全部习题（含答案与解析），并为答题卡保存到 HomeworkDataManager
 */
public class ExercisePresenter implements HomeworkContract.HomeworkPresenter {

    private final int homeworkType;
    private HomeworkContract.HomeworkView view;
    /**
     * Collects every request subscription so that detachView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ExercisePresenter(int homeworkType, HomeworkContract.HomeworkView view) {
        this.homeworkType = homeworkType;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadExercises(long taskInfoId) {
        TaskInfoIdParams params = new TaskInfoIdParams();
        params.setTaskInfoId(taskInfoId);
        disposables.add(ApiUrls.createService(HomeworkAPI.class).fetchExerciseAnalysis(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnalysisExerciseEntity>() {
                    @Override
                    public void accept(AnalysisExerciseEntity entity) {
                        if (view == null) {
                            return;
                        }
                        // Read before the success check. It may be null even on success, which the
                        // next branch covers.
                        AnalysisExerciseEntity analysis = entity.getData();
                        if (!entity.isSuccess()) {
                            view.showError(entity.getMsg());
                        } else if (analysis == null || analysis.getExerciseInfoViews() == null
                                || analysis.getExerciseInfoViews().isEmpty()) {
                            view.showEmpty(BelderenApp.getInstance().getString(R.string.public_text_data_empty));
                        } else {
                            // Stored before the view is told, so the answer card reads the same
                            // list from the singleton.
                            HomeworkDataManager.getInstance().setExercises(analysis.getExerciseInfoViews());
                            // 每个习题页显示的总题数
                            view.setAnswerMode(analysis.getQuestionNum());
                            // The count comes from the number of exercise entries; getQuestionNum
                            // went to setAnswerMode instead.
                            view.setQuestionCount(analysis.getExerciseInfoViews().size());
                            view.showExercises(analysis.getExerciseInfoViews());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            // Network and parsing failures are converted to an API exception, and
                            // its message is shown.
                            view.showError(RestErrorHandler.toApiException(throwable).message);
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        // clear() disposes pending requests but keeps the container usable, so a later
        // loadExercises still works.
        disposables.clear();
        view = null;
    }
}
