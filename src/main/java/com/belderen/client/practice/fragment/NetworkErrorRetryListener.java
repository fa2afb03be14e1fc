/*
 * Each tap shows loading and then repeats the first-page exam list load. It uses the fragment's
 * subject code, grade and type as they are when the tap happens.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 网络不可用时，点击提示页重新加载试卷列表
 */
class NetworkErrorRetryListener implements View.OnClickListener {

    private final ExamsListPaletteFragment fragment;

    NetworkErrorRetryListener(ExamsListPaletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadExamsList(fragment.subjectCode, fragment.grade, fragment.type);
    }
}
