/*
 * Retry click handler for the capability report: it shows the loading state first, then calls
 * loadData on the fragment's presenter.
 */
package com.belderen.client.report.fragment;

import android.view.View;

/**
 * 能力报告加载失败后的重试：显示加载中并重新加载
 */
class CapabilityRetryCallback implements View.OnClickListener {

    private final CapabilityReportFragment fragment;

    CapabilityRetryCallback(CapabilityReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.loadData();
    }
}
