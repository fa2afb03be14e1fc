/*
 * Each tap shows loading and then reloads chapters. The fragment's subjectCode and materialId are
 * read at tap time, so a material chosen since this listener was created is used.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 章节加载出错后，点击错误页按当前教材重新加载
 */
class ChaptersErrorRetry implements View.OnClickListener {

    private final ChaptersFragment fragment;

    ChaptersErrorRetry(ChaptersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadChapters(fragment.subjectCode, fragment.materialId);
    }
}
