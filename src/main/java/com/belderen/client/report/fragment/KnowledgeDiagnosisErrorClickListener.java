/*
 * Retry click handler for the knowledge diagnosis that shows loading and asks the fragment's weak
 * knowledge presenter to load the diagnosis again.
 */
package com.belderen.client.report.fragment;

import android.view.View;

/**
 * 知识点诊断加载失败后的重试：显示加载中并重新加载
 */
class KnowledgeDiagnosisErrorClickListener implements View.OnClickListener {

    private final KnowledgeDiagnosisFragment fragment;

    KnowledgeDiagnosisErrorClickListener(KnowledgeDiagnosisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.weakKnowledgePresenter.loadKnowledgeDiagnosis();
    }
}
