/*
 * Defines how the school-work answering screen talks to its presenter. The presenter first loads
 * the task's answer card. It then loads exercise pages on demand into a cache the screen reads
 * through getExercises. Finally it saves or submits answers that the screen passes in as an
 * ordered map. Unlike ExerciseContract, every view callback here is abstract, so a screen must
 * implement all of them.
 */
package com.belderen.client.schoolwork.contract;

import android.util.SparseArray;

import com.belderen.client.schoolwork.model.entity.SchoolWorkAnswerCardEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 校本作业答题
 */
public interface SchoolWorkExerciseContract {

    /**
     * School-work exercise screen.
     */
    interface ExerciseView {
        /**
         * The argument is the answer-card count; the shown presenter reports it after the card
         * loads and again after each exercise page arrives.
         */
        void onExerciseCountLoaded(int answerCardPosition);

        void onGroupIdLoaded(long groupId);

        void onLoadExercisesFailed(int code, String msg);

        void onLoadExercisesNetworkError();

        void onLoadTaskFailed(int code, String msg);

        void onLoadTaskNetworkError();

        void onSaveSuccess(String info);

        void onSaveNetworkError();

        void onSaveFailed(int code, String msg);

        void onSubmitSuccess(String msg);

        void onSubmitNetworkError();

        void onSubmitFailed(int code, String msg);

        void setPresenter(ExercisePresenter presenter);
    }

    /**
     * Loads the task and its exercises page by page, saves and submits the answers.
     */
    interface ExercisePresenter {
        void loadTask(long taskId);

        /**
         * taskIndex is sent as the page number and is also the key under which getExercises holds
         * that page.
         */
        void loadExercises(long taskId, int taskIndex, int pageSize);

        /**
         * Returns the live cache rather than a copy; a page with no entry has not loaded yet.
         */
        SparseArray<List<SchoolWorkExerciseEntity.ResultEntity>> getExercises();

        void saveAnswers(long taskId, int usedTime,
                         LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers);

        void submitAnswers(long taskId, int usedTime,
                           LinkedHashMap<Integer, SchoolWorkAnswerCardEntity.AnswerCardEntity.ExerciseAnswerResultEntity> answers);

        /**
         * Cancels pending requests and drops the view, so responses that come later are ignored.
         */
        void detach();
    }
}
