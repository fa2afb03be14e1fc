/*
 * Fetches today's exercise for one subject and shows it. start() builds the request from the
 * subject code and the size from AppUtils, runs it on an IO thread and handles the answer on the
 * main thread. The subscription is kept so unsubscribe() can drop a pending result.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.DayExerciseContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.DayExerciseParams;
import com.belderen.client.toolbox.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 每日一练：加载一个科目的今日习题
 */
public class ExercisePresenter implements DayExerciseContract.Presenter {

    private final int subjectCode;
    private final DayExerciseContract.ExerciseView view;
    /**
     * Holds the request made by start() so unsubscribe() can dispose it; clear() leaves the
     * container usable if start() runs again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ExercisePresenter(int subjectCode, DayExerciseContract.ExerciseView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        DayExerciseParams params = new DayExerciseParams();
        params.setSubjectCode(subjectCode);
        params.setSize(AppUtils.getSize());
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).getDayExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A failed status shows the error, a success with no data or no exercise shows
                    // the empty tips, and only a response that carries an exercise reaches
                    // showExercise.
                    if (!entity.isSuccess()) {
                        view.showLoadError(entity.getStatus(), entity.getMsg());
                    } else if (entity.getData() == null || entity.getData().getExercise() == null) {
                        view.showEmptyTips();
                    } else {
                        view.showExercise(entity.getData());
                    }
                }, throwable -> view.showNetworkError()));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }
}
