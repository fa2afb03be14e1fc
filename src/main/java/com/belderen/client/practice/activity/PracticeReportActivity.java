/*
 * Shows a practice report for one task. parseArguments reads a task id, subject code, task type
 * code and a referrer string. initContent finds or adds the report fragment in the common
 * container, then attaches a presenter built from the task id. initContent relies on those fields
 * already being parsed; the other hooks do nothing.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.presenter.PracticeReportPresenter;
import com.belderen.client.practice.fragment.PracticeReportFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * Description: 练习报告
 */

public class PracticeReportActivity extends BaseActivity {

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

    private long taskId;
    private int subjectCode;
    private String eventRefer;
    private int taskTypeCode;

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // Absent keys read back as 0 or null, so the fragment and presenter would be built from
        // those defaults.
        taskId = savedInstanceState.getLong("task_id");
        subjectCode = savedInstanceState.getInt("subject_code");
        eventRefer = savedInstanceState.getString("event_refer");
        taskTypeCode = savedInstanceState.getInt("task_type_code");
    }

    @Override
    protected void initContent() {
        PracticeReportFragment practiceReportFragment = (PracticeReportFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (null == practiceReportFragment) {
            // The fragment gets the task id, subject code and task type code; the presenter gets
            // only the task id.
            practiceReportFragment = PracticeReportFragment.newInstance(taskId, subjectCode, taskTypeCode);
            FragmentUtils.addFragment(getSupportFragmentManager(), practiceReportFragment, R.id.content);
        }
        // Built on every initContent, so a fragment restored after recreation is paired with a new
        // presenter.
        new PracticeReportPresenter(taskId, practiceReportFragment);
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
