/*
 * Pairs a class-info screen with a presenter that loads one class by group id. Success delivers
 * the whole ClassInfoEntity; failure delivers an error code and message, or a network error.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.ClassInfoEntity;

/**
 * 班级信息
 */
public interface ClassInfoContract {

    /**
     * Class info screen.
     */
    interface ClassInfoView {
        void showClassInfo(ClassInfoEntity classInfo);

        void showError(int errorCode, String msg);

        void showNetworkError();

        void setPresenter(ClassInfoPresenter presenter);
    }

    /**
     * Loads the class info.
     */
    interface ClassInfoPresenter {
        void loadClassInfo(long groupId);

        void destroy();
    }
}
