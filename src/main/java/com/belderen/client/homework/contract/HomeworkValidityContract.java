package com.belderen.client.homework.contract;

import com.belderen.client.homework.model.entity.HomeworkValidityEntity;

/**
 * 作业有效性检查（是否已删除、已过期）
 */
public interface HomeworkValidityContract {

    /**
     * Screen side. The two homework lists name their callbacks differently, so each callback is a
     * no-op unless the screen overrides it.
     */
    interface HomeworkValidityView {
        default void onValidityChecked(HomeworkValidityEntity validityEntity) {
        }

        default void handleValidity(HomeworkValidityEntity validityEntity) {
        }

        default void onStartFailed(String message) {
        }

        default void showValidityError(String message) {
        }

        default void setValidityPresenter(HomeworkValidityPresenter presenter) {
        }

        default void setNativePresenter(HomeworkValidityPresenter presenter) {
        }
    }

    /**
     * Checks whether a task can still be started.
     */
    interface HomeworkValidityPresenter {
        void checkValidity(long taskInfoId);

        void detachView();

        void unsubscribe();
    }
}
