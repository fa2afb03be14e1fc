package com.belderen.client.homework.mvp.view;

import com.belderen.client.base.BaseView;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.mvp.model.HomeworkExerciseEntity;

/**
 * <p/>
 * <Strong>Description:</Strong> 作业习题主视图
 */
public interface IHomeworkExerciseView extends BaseView {
    /**
     * 进行数据填充和UI刷新
     */
    void putDataSourceAndRefreshUI(HomeworkExerciseEntity entity);

    /**
     * 加载答题卡的数据
     */
    void setAnswers(HomeworkAnswerSheetEntity data);

    /**
     * 加载答题卡出错
     */
    void toggleAnwerError();


    /**
     * 加载作业数据出错
     */
    void toggleError();

}
