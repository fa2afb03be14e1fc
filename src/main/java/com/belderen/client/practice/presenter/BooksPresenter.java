/*
 * Loads one subject's textbook volumes and routes the result to BooksView. An unsuccessful status
 * goes to onLoadFailed with the server's status and message, a null or empty list goes to
 * showEmptyView, and anything else goes to showBooks. The constructor registers itself with the
 * view.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.contract.BooksView;
import com.belderen.client.practice.model.BooksModel;

/**
 * 教材列表：按科目加载
 */
public class BooksPresenter implements com.belderen.client.practice.contract.BooksPresenter {

    private final int subjectCode;
    private final BooksView view;

    public BooksPresenter(int subjectCode, BooksView view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // A stream error reuses onLoadFailed with status -1 and the throwable's message, which can
        // be null.
        BooksModel.getBooks(subjectCode).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.onLoadFailed(entity.getStatus(), entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getBooks() == null
                    || entity.getData().getBooks().isEmpty()) {
                view.showEmptyView();
            } else {
                view.showBooks(entity.getData().getBooks());
            }
        }, throwable -> view.onLoadFailed(-1, throwable.getMessage()));
    }
}
