package com.belderen.client.homework.mvp.presenter;

import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;

import retrofit.Call;

/**
 * <p/>
 * <Strong>Description:</Strong> 作业习题主控制层接口
 */
public interface IHomeworkExercisePresenter {

    /**
     * 获取做作业题目
     */
    void getHomeworkExercise(String flag, int taskId, int paperId);

    /**
     * 获取使用API请求的call
     */
    Call<HomeworkExerciseEntity> getHomeworkExerciseCall();

    /**
     * 获取答题卡内容
     */
    void getAnswersCard(String flag, int taskId);

    /**
     * 获取回答卡Call
     */
    Call<HomeworkAnswerSheetEntity> getAnswersCall();
}
