package com.belderen.client.practice.contract;

/**
 * 删除习题（错题）
 */
public interface DeleteExerciseContract {

    /**
     * Screen that deletes an exercise.
     */
    interface DeleteExerciseView {
        void onDeleteSuccess(String msg);

        void onDeleteFailed(int errCode, String errMsg);

        void setDeletePresenter(DeleteExercisePresenter presenter);
    }

    /**
     * Deletes an exercise of a task.
     */
    interface DeleteExercisePresenter {
        void deleteExercise(long taskId, long exerciseId);
    }
}
