/*
 * Shows a knowledge diagnosis screen for one subject. parseArguments reads the subject code and
 * name, and initContent finds or adds the diagnosis fragment in the common container. initContent
 * then pairs it with a presenter that receives only the subject code. initContent depends on
 * parseArguments having run first; the remaining hooks do nothing.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.presenter.KnowledgeDiagnosisPresenter;
import com.belderen.client.practice.fragment.KnowledgeDiagnosisFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class KnowledgeDiagnosisActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private int subjectCode;
    private String subjectName;

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // Absent keys read back as 0 and null, which then reach the fragment and presenter
        // unchecked.
        subjectCode = savedInstanceState.getInt("subject_code");
        subjectName = savedInstanceState.getString("subject_name");
    }

    @Override
    protected void initContent() {
        KnowledgeDiagnosisFragment knowledgeDiagnosisFragment = (KnowledgeDiagnosisFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment restored by the fragment manager is reused, so these newInstance arguments
        // apply only on first creation.
        if (null == knowledgeDiagnosisFragment) {
            knowledgeDiagnosisFragment = KnowledgeDiagnosisFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragment(getSupportFragmentManager(), knowledgeDiagnosisFragment, R.id.content);
        }
        // Built on every initContent and not stored, so a restored fragment is paired with a new
        // presenter.
        new KnowledgeDiagnosisPresenter(subjectCode, knowledgeDiagnosisFragment);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onNetChange(NetUtils.NetType netType) {

    }
}
