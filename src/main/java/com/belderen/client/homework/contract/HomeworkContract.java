/*
 * Declares the homework analysis screen, which receives a task's ExerciseEntity list together with
 * an answer mode and a question count, and the presenter that loads exercises by taskInfoId and is
 * released through detachView().
 */
package com.belderen.client.homework.contract;

import com.belderen.client.homework.model.entity.ExerciseEntity;

import java.util.List;

/**
 * 作业习题解析
 */
public interface HomeworkContract {

    /**
     * Homework analysis screen.
     */
    interface HomeworkView {
        void showExercises(List<ExerciseEntity> exercises);

        void showError(String error);

        void showEmpty(String message);

        void onMessage(String message);

        void setAnswerMode(int mode);

        void setQuestionCount(int count);

        void setPresenter(HomeworkPresenter presenter);
    }

    /**
     * Loads the exercises of a homework task.
     */
    interface HomeworkPresenter {
        void loadExercises(long taskInfoId);

        void detachView();
    }
}
