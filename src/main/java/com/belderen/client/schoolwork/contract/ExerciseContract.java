/*
 * Defines how the practice and exam screens talk to their presenter. The presenter fetches
 * exercises and reports them through onExercisesLoaded, the empty callback or one of the error
 * callbacks. Later it saves or submits the answers and reports each outcome. Most view callbacks
 * have empty default bodies, so a screen overrides only those it handles.
 * SchoolWorkExercisePresenter2 calls both members of pairs such as onSubmitSuccess and
 * onCommitSuccess, so either one reaches the screen.
 */
package com.belderen.client.schoolwork.contract;

import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;

import java.util.List;

/**
 * 练习 / 试卷答题：加载、保存、提交，shared by the exam and the practice exercise screens.
 */
public interface ExerciseContract {

    /**
     * Screen side. Loading and saving callbacks are common to both screens; the others are no-ops
     * unless the screen overrides them.
     */
    interface ExerciseView {
        /**
         * taskId is the id returned with the exercises, which the save and submit methods take as
         * their first argument.
         */
        void onExercisesLoaded(long taskId, List<SchoolWorkExerciseEntity.ResultEntity> exerciseList);

        void onSaveSuccess(String msg);

        void onSaveNetworkError();

        void onSaveFailure(int code, String msg);

        /**
         * Receives the share URL with subject and task type codes as separate strings; the shown
         * presenter calls it just before showShareInfo with the same URL.
         */
        default void onShareInfoLoaded(String shareUrl, String subjectCode, String taskTypeCode) {
        }

        default void showShareInfo(String shareUrl, String codes, String shareHeader) {
        }

        /**
         * Called instead of onExercisesLoaded when the request succeeds but yields no exercises.
         */
        default void onExercisesEmpty(String msg) {
        }

        default void onLoadError(int code, String msg) {
        }

        default void onExercisesLoadError(int code, String msg) {
        }

        default void onLoadNetworkError(String msg) {
        }

        default void onNetError() {
        }

        default void onExercisesNetworkError() {
        }

        default void onSubmitSuccess(String msg) {
        }

        default void onSubmitNetworkError() {
        }

        default void onSubmitFailure(int code, String msg) {
        }

        default void onCommitSuccess(String msg) {
        }

        default void onCommitNetworkError() {
        }

        default void onCommitFailure(int code, String msg) {
        }

        /**
         * SchoolWorkExercisePresenter2 calls both setters from its constructor, so a screen can
         * keep the presenter through whichever one it overrides.
         */
        default void setPresenter(ExercisePresenter presenter) {
        }

        default void setExercisePresenter(ExercisePresenter presenter) {
        }
    }

    /**
     * Fetches exercises of the various practice kinds, saves and submits the answers.
     */
    interface ExercisePresenter {
        /**
         * Creates an exam practice from subject, topic and task type; the result arrives only
         * through the view callbacks.
         */
        void loadExercises(int subjectCode, long topicId, int taskTypeCode, String taskName);

        /**
         * In SchoolWorkExercisePresenter2 this just delegates to fetchHistoryExercises, which
         * reloads an existing task page by page.
         */
        void loadHistoryExercises(long taskId, int pageNum, int exerciseCount, String taskName);

        void fetchCustomExercises(int subjectCode, String taskName);

        void fetchHistoryExercises(long taskId, int pageNum, int exerciseCount, String taskName);

        void fetchKnowledgeExercises(int subjectCode, long knowledgeId, int taskTypeCode, String taskName);

        void fetchMaterialExercises(int studentId, int subjectCode, long materialId, String taskName);

        /**
         * Neither save method takes the answers: SchoolWorkExercisePresenter2 reads them from the
         * shared ExerciseAnswerCardProvider.
         */
        void saveAnswers(long taskId, int usedTime);

        void saveExercise(long taskId, int usedTime);

        void submitAnswers(long taskId, int taskTypeCode, int usedTime);

        void commitExercise(long taskId, int taskTypeCode, int usedTime);

        /**
         * In SchoolWorkExercisePresenter2 both spellings cancel pending requests and drop the
         * view, after which late responses are ignored.
         */
        void unSubscribe();

        void unsubscribe();
    }
}
