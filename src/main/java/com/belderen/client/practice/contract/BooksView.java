/*
 * Screen side of the book list. Its presenter tells it whether to show loaded books, a coded
 * failure or the empty state.
 */
package com.belderen.client.practice.contract;

import com.belderen.client.practice.model.entity.BooksEntity;

import java.util.List;

/**
 * 教材列表页面
 */
public interface BooksView {
    void showBooks(List<BooksEntity.DataEntity.BookEntity> items);

    void onLoadFailed(int errorCode, String messageError);

    void showEmptyView();

    void setPresenter(BooksPresenter presenter);
}
