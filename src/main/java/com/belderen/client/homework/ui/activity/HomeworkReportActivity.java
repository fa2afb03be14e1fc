/*
 * Routed screen that shows a homework report for one task by hosting a HomeworkReportFragment and
 * pairing it with a HomeworkReportPresenter. readArguments fills the task, group, student and
 * homework-type values from the launch bundle. initContent then fills in a missing student or
 * group from the session, reuses or adds the fragment, and builds the presenter with the same ids.
 * The toolbar is turned off and the remaining hooks are empty.
 */
package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belderen.client.R;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.homework.presenter.HomeworkReportPresenter;
import com.belderen.client.homework.ui.fragment.HomeworkReportFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * Desc    作业报告
 */
@Route(path = "/app/HomeworkReportActivity")
public class HomeworkReportActivity extends BaseActivity {
    /**
     * Filled by readArguments; studentId and groupId may be replaced in initContent when not
     * positive.
     */
    private long taskId;
    private long groupId;
    private long studentId;
    private int homeworkType;

    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Bundle.getLong and getInt yield 0 for an absent key, which initContent treats as not
        // supplied for student and group.
        taskId = arguments.getLong("taskId");
        groupId = arguments.getLong("groupId");
        studentId = arguments.getLong("studentId");
        homeworkType = arguments.getInt("homeworkType");
    }

    @Override
    protected void initContent() {
        // Zero or a negative id falls back to the logged-in user's own student id, and groupId is
        // handled the same way below.
        if (studentId <= 0) {
            studentId = SessionManager.getInstance().getUserInfo().getStudentId();
        }
        if (groupId <= 0) {
            groupId = SessionManager.getInstance().getUserInfo().getGroupId();
        }
        // After a configuration change the fragment is already in the container, so it is looked
        // up first to avoid adding a second copy.
        HomeworkReportFragment homeworkReportFragment = (HomeworkReportFragment)
                getSupportFragmentManager().findFragmentById(R.id.content);
        if (homeworkReportFragment == null) {
            homeworkReportFragment =
                    HomeworkReportFragment.newInstance(homeworkType, taskId, groupId, studentId);
            FragmentUtils.addFragment(getSupportFragmentManager(), homeworkReportFragment, R.id.content);
        }
        // A presenter is constructed on every call, even for a reused fragment, and this activity
        // keeps no reference to it.
        new HomeworkReportPresenter(taskId, groupId, studentId, homeworkReportFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNetStatusChanged(NetUtils.NetType netType) {

    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
