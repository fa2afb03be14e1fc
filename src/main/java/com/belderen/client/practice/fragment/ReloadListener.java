/*
 * Handles a tap on the capability report's error view by showing the loading state again and
 * asking the fragment's presenter to run its load from the start.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 能力报告加载出错后，点击错误页重新加载
 */
class ReloadListener implements View.OnClickListener {

    private final CapabilityReportFragment fragment;

    ReloadListener(CapabilityReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.start();
    }
}
