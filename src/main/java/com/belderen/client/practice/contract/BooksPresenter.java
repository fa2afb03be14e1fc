/*
 * A single start call, which begins loading the book list.
 */
package com.belderen.client.practice.contract;

/**
 * 教材列表 presenter.
 */
public interface BooksPresenter {
    void start();
}
