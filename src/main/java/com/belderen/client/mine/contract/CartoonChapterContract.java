/*
 * Pairs the chapter side of a chapter screen with a presenter that loads a chapter's list and
 * saves the reading position. Results come back as view callbacks, with saving split into a
 * success callback and an error callback.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.mine.model.entity.CartoonEntity;

import java.util.List;

/**
 * 漫画章节：章节内容与阅读进度
 */
public interface CartoonChapterContract {

    /**
     * Chapter detail screen, chapter side.
     */
    interface CartoonChapterView {
        void showCommentList(List<CartoonEntity> list);

        void setPageInfo(int totalCount, int currentPosition);

        void onSaveProgressSuccess(int code, String msg);

        void onSaveProgressError(int code, String msg);

        void showRetryView();

        void setChapterPresenter(CartoonChapterPresenter presenter);
    }

    /**
     * Loads a chapter and saves the reading position.
     */
    interface CartoonChapterPresenter {
        void loadChapters(long chapterId);

        void saveProgress(long chapterId, int currentPosition);

        void detach();
    }
}
