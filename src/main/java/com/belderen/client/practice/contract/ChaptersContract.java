package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.ChaptersEntity;

import java.util.List;

/**
 * 章节（教材目录树）
 */
public interface ChaptersContract {

    /**
     * Chapter tree screen.
     */
    interface ChaptersView {
        void showChapters(List<ChaptersEntity.DataEntity.BookListEntity> bookEntities);

        void showError(int errorType, String msg);

        void showNetworkError();

        void showEmpty(String message);

        void setPresenter(ChaptersPresenter presenter);
    }

    /**
     * Loads the chapters of the current or of a chosen material.
     */
    interface ChaptersPresenter {
        void loadChapters();

        void loadChapters(int subjectCode, long materialId);
    }
}
