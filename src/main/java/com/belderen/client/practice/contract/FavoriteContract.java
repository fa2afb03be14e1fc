package com.belderen.client.practice.contract;

/**
 * 收藏 / 取消收藏习题，shared by the school-work exercise screens and the analysis screens.
 */
public interface FavoriteContract {

    /**
     * Screen side. The screens name their callbacks differently, so none is required; each
     * callback is a no-op unless the screen overrides it.
     */
    interface FavoriteExerciseView {
        default void onFavoriteSuccess(String msg) {
        }

        default void onFavoriteFailure(int code, String msg) {
        }

        default void onFavoriteFailed(int code, String msg) {
        }

        default void onFavoriteAdded(String msg) {
        }

        default void onFavoriteError(int code, String msg) {
        }

        default void onUnfavoriteSuccess(String msg) {
        }

        default void onUnfavoriteFailure(int code, String msg) {
        }

        default void onUnfavoriteFailed(int code, String msg) {
        }

        default void onUnfavoriteError(int code, String msg) {
        }

        default void onCancelFavoriteSuccess(String msg) {
        }

        default void onCancelFavoriteFailure(int code, String msg) {
        }

        default void onFavoriteRemoved(String msg) {
        }

        default void onFavoriteNetworkError() {
        }

        default void onNetworkError() {
        }

        default void setPresenter(FavoriteExercisePresenter presenter) {
        }

        default void setFavoritePresenter(FavoriteExercisePresenter presenter) {
        }
    }

    /**
     * Adds or removes an exercise of a task from the favourites.
     */
    interface FavoriteExercisePresenter {
        void addFavorite(long taskId, long exerciseId);

        void cancelFavorite(long taskId, long exerciseId);

        void removeFavorite(long taskId, long exerciseId);

        void favoriteExercise(long taskId, long exerciseId);

        void unfavoriteExercise(long taskId, long exerciseId);
    }
}
