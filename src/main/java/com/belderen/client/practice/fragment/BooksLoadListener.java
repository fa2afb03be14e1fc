/*
 * Each tap first switches the fragment to its loading state and then calls start on the fragment's
 * presenter again.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 网络不可用时，点击提示页重新加载教材列表
 */
class BooksLoadListener implements View.OnClickListener {

    private final BooksFragment fragment;

    BooksLoadListener(BooksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.start();
    }
}
