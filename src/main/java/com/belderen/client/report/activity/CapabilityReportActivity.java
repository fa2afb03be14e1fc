/*
 * Screen that hosts a CapabilityReportFragment in the shared common layout and pairs it with a
 * CapabilityReportPresenter for one subject. initData reads the subject code and name, and
 * setupContent uses them, so setupContent relies on initData having run first. Event bus delivery
 * is off and the event hooks do nothing.
 */
package com.belderen.client.report.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.report.fragment.CapabilityReportFragment;
import com.belderen.client.report.presenter.CapabilityReportPresenter;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class CapabilityReportActivity extends BaseActivity {

    public static final String SUBJECT_CODE = "subject_code";
    public static final String SUBJECT_NAME = "subject_name";

    private int subjectCode;
    private String subjectName;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bundle must be non-null; a missing code key yields 0 and a missing name key yields
        // null.
        subjectCode = savedInstanceState.getInt(SUBJECT_CODE);
        subjectName = savedInstanceState.getString(SUBJECT_NAME);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void setupContent() {
        // Reuses a fragment already in the container, as after recreation, so no second copy is
        // added; only a newly created fragment receives the subject arguments.
        CapabilityReportFragment fragment = (CapabilityReportFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = CapabilityReportFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        // Created on every call, even when the fragment was reused, and no reference to it is kept
        // here.
        new CapabilityReportPresenter(subjectCode, fragment);
    }

    protected void onEvent(EventHandlerHost.ActivityEvent event) {

    }
}
