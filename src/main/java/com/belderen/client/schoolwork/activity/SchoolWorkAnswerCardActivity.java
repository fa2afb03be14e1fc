/*
 * Hosts the answer card screen by placing one SchoolWorkAnswerCardFragment, built from the task
 * name, into the content container.
 */
package com.belderen.client.schoolwork.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.schoolwork.fragment.SchoolWorkAnswerCardFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class SchoolWorkAnswerCardActivity extends BaseActivity {

    private String taskName;

    @Override
    protected void readArguments(Bundle bundle) {

        // Reads the name from the launching intent's extras, not from the bundle passed in.
        taskName = getIntent().getStringExtra("task_name");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolwork_answer_card;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initView() {

        // After recreation the fragment manager already holds the fragment in R.id.content, so it
        // is reused rather than added a second time.
        SchoolWorkAnswerCardFragment answerCardFragment = (SchoolWorkAnswerCardFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (answerCardFragment == null) {

            // Create the fragment
            answerCardFragment = SchoolWorkAnswerCardFragment.newInstance(taskName);
            FragmentUtils.addFragment(getSupportFragmentManager(), answerCardFragment, R.id.content);
        }

    }

    @Override
    protected View getStatusView() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onEventMessage(EventCenter event) {

    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    public void finish() {

        super.finish();
        // Applied right after finish so the closing uses the bottom_in and bottom_out animations
        // in place of the default one.
        overridePendingTransition(R.anim.bottom_in,R.anim.bottom_out);
    }
}
