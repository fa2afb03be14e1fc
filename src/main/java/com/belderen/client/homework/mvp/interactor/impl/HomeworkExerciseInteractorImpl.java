/*
 * Builds request parameters, sends them asynchronously through a Retrofit service, and routes each
 * outcome to a listener. Questions go to the listener given in the constructor, and the answer
 * card goes to the one set by setmAnswerListener. Each request replaces the stored Call of its
 * kind, and the getters return that latest Call. The answer listener must be set before
 * getAnswersCard runs, since its callbacks call it without a check.
 */
package com.belderen.client.homework.mvp.interactor.impl;

import com.belderen.client.homework.mvp.interactor.IHomeworkExerciseInteractor;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.listener.CommonListener;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnswersCardParams;
import com.belderen.client.rest.params.HomeworkExerciseParam;
import com.belderen.client.toolbox.utils.CommonUtils;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 作业练习界面
 */
public class HomeworkExerciseInteractorImpl implements IHomeworkExerciseInteractor {

    /**
     * Every question request asks for pages of 5 items; callers vary only the page number.
     */
    private static final int PAGE_SIZE = 5;

    private CommonListener<HomeworkExerciseEntity> mListener = null;
    private CommonListener<HomeworkAnswerSheetEntity> mAnswerListener = null;

    /**
     * Latest question request; it is overwritten on each getHomeworkExercise call and is null
     * before the first.
     */
    private Call<HomeworkExerciseEntity> call;
    private Call<HomeworkAnswerSheetEntity> answerCall;

    public HomeworkExerciseInteractorImpl(CommonListener<HomeworkExerciseEntity> listener) {
        mListener = listener;
    }

    @Override
    public void setmAnswerListener(CommonListener<HomeworkAnswerSheetEntity> mAnswerListener) {
        this.mAnswerListener = mAnswerListener;
    }

    @Override
    public Call<HomeworkExerciseEntity> getHomeworkCall() {
        return call;
    }

    @Override
    public Call<HomeworkAnswerSheetEntity> getAnswersCall() {
        return answerCall;
    }

    @Override
    public void getAnswersCard(final String requestTag, int taskID) {
        AnswersCardParams para = new AnswersCardParams();
        para.setTaskId(taskID);

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        answerCall = api.fetchAnswersCard(para);
        answerCall.enqueue(new Callback<HomeworkAnswerSheetEntity>() {
            @Override
            public void onResponse(Response<HomeworkAnswerSheetEntity> response, Retrofit retrofit) {
                // Both an HTTP failure and a 2xx reply whose body reports no success end in
                // onError with the HTTP code and message, so the listener cannot tell them apart
                // by these arguments.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        mAnswerListener.onSuccess(response.body());
                    } else {
                        mAnswerListener.onError(response.code(), response.message());
                    }
                } else {
                    mAnswerListener.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures with no reply at all are logged under requestTag and reported
                // only as onException with the fixed text "fail"; the Throwable itself is not
                // passed on.
                Logger.e(requestTag, t.getMessage());
                mAnswerListener.onException("fail");
            }
        });
    }

    /**
     * 获取作业题目列表
     *
     * @param requestTag   请求Tag
     * @param taskID       作业ID
     * @param pageNumber   页面
     */
    @Override
    public void getHomeworkExercise(final String requestTag, int taskID, final int pageNumber) {

        HomeworkExerciseParam para = new HomeworkExerciseParam();
        para.setTaskId(taskID);
        para.setPageNum(pageNumber);
        para.setPageSize(PAGE_SIZE);
        // Besides paging, the request carries a size taken from CommonUtils.getRelativeSize().
        para.setSize(CommonUtils.getRelativeSize());

        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        // The Call is stored before enqueue, so getHomeworkCall can return it while it is in
        // flight, for example to cancel it.
        call = api.fetchHomeworkExercise(para);
        call.enqueue(new Callback<HomeworkExerciseEntity>() {
            @Override
            public void onResponse(Response<HomeworkExerciseEntity> response, Retrofit retrofit) {
                // Same three-way routing as the answer card, but to mListener: a successful body
                // goes to onSuccess, and other outcomes go to onError or onException.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        mListener.onSuccess(response.body());
                    } else {
                        mListener.onError(response.code(), response.message());
                    }
                } else {
                    mListener.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.e(requestTag, t.getMessage());
                mListener.onException("fail");
            }
        });
    }
}
