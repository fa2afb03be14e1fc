/*
 * Loads the chapter tree for a subject and a textbook and reports to ChaptersView. An unsuccessful
 * status goes to showError, a null or empty book list goes to showEmpty with the server message, a
 * list goes to showChapters, and a stream error goes to showNetworkError. The no-argument
 * loadChapters reuses the codes fixed in the constructor. The two-argument form loads any other
 * subject and book through the same callbacks without changing those stored codes.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.ChaptersContract;
import com.belderen.client.practice.model.ChapterModel;

/**
 * 同步章节：加载某科所选教材的章节树
 */
public class ChaptersPresenter implements ChaptersContract.ChaptersPresenter {

    private final int subjectCode;
    private final long materialId;
    private final ChaptersContract.ChaptersView view;

    public ChaptersPresenter(int subjectCode, long materialId, ChaptersContract.ChaptersView view) {
        this.subjectCode = subjectCode;
        this.materialId = materialId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadChapters() {
        // Delegates so that both entry points share one set of result handling.
        loadChapters(subjectCode, materialId);
    }

    @Override
    public void loadChapters(int subjectCode, long materialId) {
        ChapterModel.getChapter(subjectCode, materialId).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.showError(entity.getStatus(), entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getBookList() == null
                    || entity.getData().getBookList().isEmpty()) {
                view.showEmpty(entity.getMsg());
            } else {
                view.showChapters(entity.getData().getBookList());
            }
        }, throwable -> view.showNetworkError());
    }
}
