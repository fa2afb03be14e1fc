/*
 * Removes one exercise from the error book by sending its task and exercise ids through the
 * removeErrorExercise API call. It reports to DeleteExerciseView: onDeleteSuccess with the server
 * message on success, or onDeleteFailed with the server's status and message otherwise.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.contract.DeleteExerciseContract;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.FavoriteParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 从错题本删除一道习题
 */
public class DeleteExercisePresenterImpl implements DeleteExerciseContract.DeleteExercisePresenter {

    private final DeleteExerciseContract.DeleteExerciseView view;

    public DeleteExercisePresenterImpl(DeleteExerciseContract.DeleteExerciseView view) {
        this.view = view;
        view.setDeletePresenter(this);
    }

    @Override
    public void deleteExercise(long taskId, long exerciseId) {
        FavoriteParams params = new FavoriteParams();
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, so the view callbacks can touch the UI.
        ApiUrls.createService(BeldeRenAPI.class).removeErrorExercise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        view.onDeleteSuccess(entity.getMsg());
                    } else {
                        // A thrown error reaches the same callback with status -1 and the
                        // throwable's message, which can be null.
                        view.onDeleteFailed(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> view.onDeleteFailed(-1, throwable.getMessage()));
    }
}
