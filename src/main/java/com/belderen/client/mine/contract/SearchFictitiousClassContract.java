/*
 * Pairs a class-search screen with a presenter that searches by a string key. A match arrives as a
 * ClassInfoEntity; otherwise an error or network-error callback fires.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.ClassInfoEntity;

/**
 * 搜索虚拟班级
 */
public interface SearchFictitiousClassContract {

    /**
     * Class search screen.
     */
    interface View2 {
        void showClassInfo(ClassInfoEntity classInfo);

        void showError(int errorType, String errorMsg);

        void showNetworkError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Searches a class by its number.
     */
    interface Presenter {
        void searchClass(String searchKey);

        void unsubscribe();
    }
}
