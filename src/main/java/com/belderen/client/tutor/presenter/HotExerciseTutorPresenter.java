/*
 * Fetches the hot tutoring exercises for a TutorContract.View2 and routes each outcome to one view
 * method. loadExercises and refreshExercises use the same request from fetch and the same
 * null-safe list extraction, and differ only in which view methods receive failures and results.
 * Every request is held in one CompositeDisposable, and starting either load clears it first, so a
 * response still pending from an earlier load is dropped. unsubscribe clears it and nulls the
 * view, and each callback checks the view before using it.
 */
package com.belderen.client.tutor.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.HotExerciseParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.tutor.contract.TutorContract;
import com.belderen.client.tutor.model.entity.HotExerciseEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 热门求辅导：首次加载与下拉刷新
 */
public class HotExerciseTutorPresenter implements TutorContract.Presenter {

    private TutorContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HotExerciseTutorPresenter(TutorContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Builds a new request on each call; it runs on the io scheduler and delivers on the main
     * thread, so the callbacks below can use the view directly.
     */
    private Observable<HotExerciseEntity> fetch() {
        HotExerciseParams params = new HotExerciseParams();
        params.setLatexSize(ImageUrlUtils.getImageSize());
        return ApiUrls.createService(BeldeRenAPI.class).fetchHotExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null when the response has no data object, so callers test for null as well as for
     * empty.
     */
    private static List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> exercisesOf(HotExerciseEntity entity) {
        return entity.getData() == null ? null : entity.getData().getTutorialExerciseInfo();
    }

    @Override
    public void loadExercises() {
        disposables.clear();
        disposables.add(fetch().subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list = exercisesOf(entity);
            // A server-reported failure is checked before the list, so a response with isSuccess
            // false shows its status and message even if it carries items.
            if (!entity.isSuccess()) {
                view.showError(entity.getStatus(), entity.getMsg());
            } else if (list == null || list.isEmpty()) {
                view.showEmptyView(entity.getMsg());
            } else {
                view.showExercises(list);
            }
        }, throwable -> {
            // Errors raised by the request itself, rather than unsuccessful responses, land here;
            // the first load answers them with the retry view.
            if (view != null) {
                view.showRetryView();
            }
        }));
    }

    @Override
    public void refreshExercises() {
        disposables.clear();
        disposables.add(fetch().subscribe(entity -> {
            if (view == null) {
                return;
            }
            List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list = exercisesOf(entity);
            // A failed refresh passes only the message, not the status; a successful one hands its
            // list to showMoreExercises, and an empty one reaches the same empty view as the first
            // load.
            if (!entity.isSuccess()) {
                view.showRefreshError(entity.getMsg());
            } else if (list == null || list.isEmpty()) {
                view.showEmptyView(entity.getMsg());
            } else {
                view.showMoreExercises(list);
            }
        }, throwable -> {
            if (view != null) {
                view.showRefreshError(BelderenApp.getInstance().getString(R.string.error_network));
            }
        }));
    }

    @Override
    public void unsubscribe() {
        disposables.clear();
        view = null;
    }
}
