/*
 * Shows an exam practice report. parseArguments reads a task id, a subject code and a referrer
 * string into fields. initContent then finds or adds the report fragment in the common container
 * and attaches a presenter built from the task id. initContent relies on parseArguments having run
 * first, since it reads those fields. The event bus, loading view, network and listener hooks do
 * nothing.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.presenter.ExamPracticeReportPresenter;
import com.belderen.client.practice.fragment.ExamPracticeReportFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * Description: 考试练习报告Activity
 */

public class ExamPracticeReportActivity extends BaseActivity {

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

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // Missing keys read back as 0, or null for the string, and those values flow into the
        // fragment and presenter unchecked.
        taskId = savedInstanceState.getLong("task_id");
        subjectCode = savedInstanceState.getInt("subject_code");
        eventRefer = savedInstanceState.getString("event_refer");
    }

    @Override
    protected void initContent() {
        ExamPracticeReportFragment examPracticeReportFragment = (ExamPracticeReportFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment restored after recreation is reused, so the newInstance arguments apply only
        // on first creation.
        if (null == examPracticeReportFragment) {
            examPracticeReportFragment = ExamPracticeReportFragment.newInstance(taskId, subjectCode);
            FragmentUtils.addFragment(getSupportFragmentManager(), examPracticeReportFragment, R.id.content);
        }
        // The presenter is not kept in a field; its only tie to the screen is the fragment it is
        // given. It is built on every call, so a restored fragment also gets a fresh presenter.
        new ExamPracticeReportPresenter(taskId, examPracticeReportFragment);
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
