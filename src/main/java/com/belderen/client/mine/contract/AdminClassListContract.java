/*
 * Pairs a class-list screen with its presenter. The view receives the presenter through
 * setPresenter and calls requestClassList or joinClass. Each outcome comes back through a matching
 * show callback, with showNetworkError as a separate case, and detach ends the pairing.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.AdminClassListEntity;

/**
 * 行政班级列表
 */
public interface AdminClassListContract {

    /**
     * Class list screen.
     */
    interface AdminClassListView {
        void showClassList(AdminClassListEntity entity);

        void showLoadError(int code, String msg);

        void showRetryView();

        void showJoinSuccess(String msg);

        void showJoinError(int code, String msg);

        void showNetworkError();

        void setPresenter(AdminClassListPresenter presenter);
    }

    /**
     * Loads the classes and joins one.
     */
    interface AdminClassListPresenter {
        void requestClassList(long userId, int classType, int roleId, int subjectMode, int schoolPlatformId);

        void joinClass(long classId, int classNo);

        void detach();
    }
}
