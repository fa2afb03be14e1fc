/*
 * Pairs a my-classes screen with a presenter. A load ends in one of four view callbacks, and an
 * empty result has its own method that still receives the entity.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.MyClassListEntity;

/**
 * 我的班级列表
 */
public interface MyClassListContract {

    /**
     * My class list screen.
     */
    interface View2 {
        void showClassList(MyClassListEntity resultList);

        void showEmptyClassList(MyClassListEntity resultList);

        void showError(int errorType, String errorMsg);

        void showNetworkError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the class list.
     */
    interface Presenter {
        void start();

        void loadClassList();

        void unsubscribe();
    }
}
