/*
 * Hosts one CapabilityReportFragment for a subject code in the content container, wires a
 * CapabilityReportPresenter to it, and records an analytics event on each resume. initData reads
 * the code and initFragment then uses it, so that field must be set before the fragment and
 * presenter are built.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.message.MessageUtils;
import com.belderen.client.practice.fragment.CapabilityReportFragment;
import com.belderen.client.practice.presenter.CapabilityReportPresenter;
import com.belderen.client.toolbox.utils.FragmentUtils;
import com.umeng.analytics.MobclickAgent;

public class CapabilityReportActivity extends BaseActivity {

    public final static String SUBJECT_CODE = "subject_code";

    private int subjectCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a missing code becomes subject 0.
        subjectCode = savedInstanceState.getInt(SUBJECT_CODE);
    }

    @Override
    protected void initFragment() {
        // An existing fragment, such as one restored after the activity is recreated, is reused
        // rather than added a second time.
        CapabilityReportFragment fragment = (CapabilityReportFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = CapabilityReportFragment.newInstance(subjectCode);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }

        // The presenter attaches itself to the fragment.
        new CapabilityReportPresenter(subjectCode, fragment);

    }

    @Override
    protected void onEventMessage(MessageUtils.MessageType messageType) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event is sent on every resume, not only the first.
        MobclickAgent.onEvent(mContext, "100103");
    }
}
