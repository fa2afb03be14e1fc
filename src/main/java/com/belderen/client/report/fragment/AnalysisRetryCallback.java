/*
 * Retry click handler for the analysis report that shows the loading state before asking the
 * fragment's presenter to load again.
 */
package com.belderen.client.report.fragment;

import android.view.View;

/**
 * 学情分析报告加载失败后的重试：显示加载中并重新加载
 */
class AnalysisRetryCallback implements View.OnClickListener {

    private final AnalysisReportFragment fragment;

    AnalysisRetryCallback(AnalysisReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadData();
    }
}
