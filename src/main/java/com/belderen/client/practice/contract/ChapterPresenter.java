/*
 * Loads chapters, either on start or for a given subject code and book id.
 */
package com.belderen.client.practice.contract;

/**
 * 章节 presenter.
 */
public interface ChapterPresenter {
    void start();

    void loadChapters(int subjectCode, int bookId);
}
