/*
 * Contract for fetching homework questions by page and the answer card, both asynchronously.
 * Results go to listeners rather than return values, and the two getters expose the latest request
 * objects.
 */
package com.belderen.client.homework.mvp.interactor;

import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;
import com.belderen.client.listener.CommonListener;

import retrofit.Call;

/**
 * 作业练习界面
 */
public interface IHomeworkExerciseInteractor {

    /**
     * 获取题目
     */
    void getHomeworkExercise(String requestTag, int taskID, int pageNumber);

    void getAnswersCard(String requestTag, int homeworkId);

    Call<HomeworkExerciseEntity> getHomeworkCall();

    Call<HomeworkAnswerSheetEntity> getAnswersCall();

    void setmAnswerListener(CommonListener<HomeworkAnswerSheetEntity> mAnswerListener);

}
