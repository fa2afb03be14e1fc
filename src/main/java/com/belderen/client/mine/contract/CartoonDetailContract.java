/*
 * Pairs a cartoon-detail screen with a presenter whose loadCartoonDetail takes no id, so the
 * implementation must already know what to load. The result arrives in two callbacks, as common
 * info and as a chapter list.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.CartoonDetailEntity;

import java.util.List;

/**
 * 漫画详情
 */
public interface CartoonDetailContract {

    /**
     * Cartoon detail screen.
     */
    interface CartoonDetailView {
        void showCartoonInfo(CartoonDetailEntity.CartoonCommonInfoEntity commonInfo);

        void showChapterList(List<CartoonDetailEntity.CartoonChapterListEntity> chapterList);

        void showError(int errorCode, String msg);

        void showNetworkError();

        void setPresenter(CartoonDetailPresenterApi presenter);
    }

    /**
     * Loads the cartoon detail.
     */
    interface CartoonDetailPresenterApi {
        void loadCartoonDetail();

        void destroy();
    }
}
