/*
 * Each tap shows loading and then reloads chapters. The fragment's subjectCode and bookId are read
 * when the tap happens, not when this listener was built.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 章节加载失败后，点击错误页按当前教材重新加载
 */
class ChapterRetryListener implements View.OnClickListener {

    private final ChapterFragment fragment;

    ChapterRetryListener(ChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadChapters(fragment.subjectCode, fragment.bookId);
    }
}
