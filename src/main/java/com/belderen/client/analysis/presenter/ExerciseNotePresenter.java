/*
 * Deletes the note of one question through an asynchronous Retrofit call and reports the outcome
 * to the view. An empty body, a server error status and a transport failure each reach a different
 * view method. detach cancels the last call and drops the view, so no outcome is reported
 * afterwards.
 */
package com.belderen.client.analysis.presenter;

import com.belderen.client.analysis.contract.NoteContract;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.AnalysisNoteParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 删除某一小题的解析笔记
 */
public class ExerciseNotePresenter implements NoteContract.Presenter {

    private NoteContract.View view;
    /**
     * Kept so detach can cancel the latest request; each deleteNote replaces it.
     */
    private Call<BaseEntity> deleteCall;

    public ExerciseNotePresenter(NoteContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void deleteNote(long taskId, long exerciseId, long questionId) {
        AnalysisNoteParams params = new AnalysisNoteParams();
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        params.setQuestionId(questionId);
        deleteCall = ApiUrls.createService(BeldeRenAPI.class).deleteAnalysisNote(params);
        deleteCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (view == null) {
                    return;
                }
                BaseEntity entity = response.body();
                // Retrofit gives a null body for non-2xx responses, and those are reported as a
                // plain failure without a code.
                if (entity == null) {
                    view.onNoteDeleteFailed();
                } else if (entity.isSuccess()) {
                    view.onNoteDeleted(entity.getMsg());
                } else {
                    view.onNoteError(entity.getStatus(), entity.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Cancelling through detach also ends in onFailure, and isCanceled keeps that from
                // being shown as an error.
                if (view != null && !call.isCanceled()) {
                    view.onNoteDeleteFailed();
                }
            }
        });
    }

    @Override
    public void detach() {
        if (deleteCall != null) {
            deleteCall.cancel();
            deleteCall = null;
        }
        view = null;
    }
}
