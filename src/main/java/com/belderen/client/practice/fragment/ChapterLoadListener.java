/*
 * Each tap shows loading and then reloads chapters. It uses the fragment's subjectCode and bookId
 * as they are at tap time, so a book chosen after this listener was created is the one used.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 网络不可用时，点击提示页按当前教材重新加载章节
 */
class ChapterLoadListener implements View.OnClickListener {

    private final ChapterFragment fragment;

    ChapterLoadListener(ChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadChapters(fragment.subjectCode, fragment.bookId);
    }
}
