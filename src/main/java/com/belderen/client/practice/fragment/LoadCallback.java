/*
 * Each tap switches the capability report fragment to loading and then calls start on its
 * presenter again.
 */
package com.belderen.client.practice.fragment;

import android.view.View;

/**
 * 网络不可用时，点击提示页重新加载能力报告
 */
class LoadCallback implements View.OnClickListener {

    private final CapabilityReportFragment fragment;

    LoadCallback(CapabilityReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.presenter.start();
    }
}
