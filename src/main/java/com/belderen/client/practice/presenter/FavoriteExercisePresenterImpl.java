/*
 * Adds one exercise to the user's favourites or removes it, and reports the outcome to a single
 * view. Every add-style entry point ends in favoriteExercise, and every remove-style one ends in
 * unfavoriteExercise. Both build the same task and exercise parameters and pass the call to
 * send(), whose boolean picks the set of callbacks to fire. send() runs the request on an IO
 * thread and calls the view back on the main thread.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.FavoriteContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FavoriteParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏 / 取消收藏一道习题。The screens name the same outcome differently (see FavoriteContract), so
 * each outcome is reported under every name; a screen hears the ones it overrides.
 */
public class FavoriteExercisePresenterImpl implements FavoriteContract.FavoriteExercisePresenter {

    private final FavoriteContract.FavoriteExerciseView view;

    public FavoriteExercisePresenterImpl(FavoriteContract.FavoriteExerciseView view) {
        this.view = view;
        // The presenter is registered through both setters the view declares, so either slot on
        // the screen refers to this object.
        view.setPresenter(this);
        view.setFavoritePresenter(this);
    }

    @Override
    public void addFavorite(long taskId, long exerciseId) {
        // Delegates so that the add and favourite names share one request path.
        favoriteExercise(taskId, exerciseId);
    }

    @Override
    public void favoriteExercise(long taskId, long exerciseId) {
        send(ApiUrls.createService(BeldeRenAPI.class).favoriteExercise(params(taskId, exerciseId)), true);
    }

    @Override
    public void cancelFavorite(long taskId, long exerciseId) {
        // Cancel and remove both delegate to unfavoriteExercise, so all three names send the same
        // request.
        unfavoriteExercise(taskId, exerciseId);
    }

    @Override
    public void removeFavorite(long taskId, long exerciseId) {
        unfavoriteExercise(taskId, exerciseId);
    }

    @Override
    public void unfavoriteExercise(long taskId, long exerciseId) {
        send(ApiUrls.createService(BeldeRenAPI.class).unfavoriteExercise(params(taskId, exerciseId)), false);
    }

    private static FavoriteParams params(long taskId, long exerciseId) {
        FavoriteParams params = new FavoriteParams();
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        return params;
    }

    /**
     * favorite picks the callbacks: true for an add, false for a removal. Example: a failed
     * removal calls the four unfavourite and cancel failure callbacks with the server status and
     * message. A transport error calls the same two network callbacks whichever way favorite is
     * set.
     */
    private void send(Observable<BaseEntity> call, boolean favorite) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Success is checked before direction, so the last two branches are reached
                    // only on a failed status.
                    if (entity.isSuccess() && favorite) {
                        view.onFavoriteSuccess(entity.getMsg());
                        view.onFavoriteAdded(entity.getMsg());
                    } else if (entity.isSuccess()) {
                        view.onUnfavoriteSuccess(entity.getMsg());
                        view.onCancelFavoriteSuccess(entity.getMsg());
                        view.onFavoriteRemoved(entity.getMsg());
                    } else if (favorite) {
                        view.onFavoriteFailure(entity.getStatus(), entity.getMsg());
                        view.onFavoriteFailed(entity.getStatus(), entity.getMsg());
                        view.onFavoriteError(entity.getStatus(), entity.getMsg());
                    } else {
                        view.onUnfavoriteFailure(entity.getStatus(), entity.getMsg());
                        view.onUnfavoriteFailed(entity.getStatus(), entity.getMsg());
                        view.onUnfavoriteError(entity.getStatus(), entity.getMsg());
                        view.onCancelFavoriteFailure(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> {
                    view.onFavoriteNetworkError();
                    view.onNetworkError();
                });
    }
}
