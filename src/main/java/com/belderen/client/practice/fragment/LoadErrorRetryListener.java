/*
 * Each tap shows loading and then reruns the first-page exam list load. The fragment's subject
 * code, grade and type are read at tap time.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 试卷列表加载出错后，点击错误页重新加载
 */
class LoadErrorRetryListener implements View.OnClickListener {

    private final ExamsListPaletteFragment fragment;

    LoadErrorRetryListener(ExamsListPaletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadExamsList(fragment.subjectCode, fragment.grade, fragment.type);
    }
}
