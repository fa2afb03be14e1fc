/*
 * On each tap, the fragment shows loading first and then its presenter is started over, exactly as
 * on the first load.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 教材列表加载失败后，点击错误页重新加载
 */
class BooksRetryListener implements View.OnClickListener {

    private final BooksFragment fragment;

    BooksRetryListener(BooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.start();
    }
}
