/*
 * Connects the homework exercise view to its interactor. The view's request methods are forwarded
 * unchanged to an interactor built in the constructor, and the Call getters return the
 * interactor's current requests. Results come back through two listeners: the presenter itself
 * handles exercise loading, and the inner AnswerListener handles the answer sheet. On success each
 * hands the entity to the view, and on any failure it switches the view to the matching error
 * state.
 */
package com.belderen.client.homework.mvp.presenter.impl;

import android.content.Context;

import com.belderen.client.homework.mvp.interactor.IHomeworkExerciseInteractor;
import com.belderen.client.homework.mvp.interactor.impl.HomeworkExerciseInteractorImpl;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.homework.mvp.presenter.IHomeworkExercisePresenter;
import com.belderen.client.homework.mvp.view.IHomeworkExerciseView;
import com.belderen.client.listener.CommonListener;

import retrofit.Call;

/**
 * <p/>
 * <Strong>Description:</Strong> 作业习题主控制层
 */
public class HomeworkExercisePresenterImpl implements IHomeworkExercisePresenter,
        CommonListener<HomeworkExerciseEntity> {

    private Context mContext = null;
    private IHomeworkExerciseView mHomeworkExerciseView;
    private IHomeworkExerciseInteractor mHomeworkExerciseInteractor;

    /**
     * Only the view is checked for null; a null context is accepted and stored.
     */
    public HomeworkExercisePresenterImpl(Context context, IHomeworkExerciseView homeworkExerciseView) {
        if (homeworkExerciseView == null) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        mContext = context;
        mHomeworkExerciseView = homeworkExerciseView;
        // The interactor receives this presenter as its listener for exercise results, so the
        // onSuccess, onError and onException methods below handle exercise loading.
        mHomeworkExerciseInteractor = new HomeworkExerciseInteractorImpl(this);
        // Answer-sheet results need a separate listener object because one class cannot implement
        // CommonListener twice with different type arguments.
        mHomeworkExerciseInteractor.setmAnswerListener(new AnswerListener());

    }

    @Override
    public void getHomeworkExercise(String flag, int taskId, int paperId) {
        mHomeworkExerciseInteractor.getHomeworkExercise(flag, taskId, paperId);
    }

    @Override
    public Call<HomeworkExerciseEntity> getHomeworkExerciseCall() {
        return mHomeworkExerciseInteractor.getHomeworkCall();
    }

    @Override
    public void getAnswersCard(String flag, int taskId) {

        mHomeworkExerciseInteractor.getAnswersCard(flag, taskId);
    }

    @Override
    public Call<HomeworkAnswerSheetEntity> getAnswersCall() {
        return mHomeworkExerciseInteractor.getAnswersCall();
    }

    @Override
    public void onSuccess(HomeworkExerciseEntity data) {
        mHomeworkExerciseView.putDataSourceAndRefreshUI(data);
    }

    @Override
    public void onError(int code, String msg) {
        // The error code and message are dropped; errors and exceptions lead to the same view
        // state.
        mHomeworkExerciseView.toggleError();
    }

    @Override
    public void onException(String msg) {
        mHomeworkExerciseView.toggleError();
    }

    /**
     * A non-static inner class, so its callbacks can reach the enclosing presenter's view.
     */
    class AnswerListener implements CommonListener<HomeworkAnswerSheetEntity> {

        @Override
        public void onSuccess(HomeworkAnswerSheetEntity data) {
            mHomeworkExerciseView.setAnswers(data);
        }

        @Override
        public void onError(int code, String msg) {
            mHomeworkExerciseView.toggleAnwerError();
        }

        @Override
        public void onException(String msg) {
            mHomeworkExerciseView.toggleAnwerError();
        }
    }
}
