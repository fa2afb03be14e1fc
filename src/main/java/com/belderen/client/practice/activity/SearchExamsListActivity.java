/*
 * Hosts the exam search results list. It reads subject, type and grade codes from the launch
 * bundle. It then reuses the fragment already placed in R.id.content, or adds a new one built from
 * those codes, and attaches a SearchExamsPresenter created with the subject code to it.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.practice.presenter.SearchExamsPresenter;
import com.belderen.client.practice.fragment.SearchExamsListFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 搜索结果列表界面.
 */

public class SearchExamsListActivity extends BaseActivity {

    //  科目编号
    public static final String SUBJECT_CODE = "subject_code";
    //  科目名字
    public static final String SUBJECT_NAME = "subject_name";
    //  搜索结果列表类别
    public static final String TASK_TYPE_CODE = "task_type_code";
    //  年级代码
    public static final String GRADE_CODE = "grade_code";
    /**
     * Set by readArguments before initViews reads them; absent int keys become 0.
     */
    private int subjectCode;
    private String subjectName;
    private int taskTypeCode;
    private int gradeCode;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        subjectCode = arguments.getInt(SUBJECT_CODE);
        subjectName = arguments.getString(SUBJECT_NAME);
        taskTypeCode = arguments.getInt(TASK_TYPE_CODE);
        gradeCode = arguments.getInt(GRADE_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void initViews() {
        // The fragment manager restores an added fragment after recreation, so looking it up first
        // avoids putting a second copy in the same container.
        SearchExamsListFragment fragment = (SearchExamsListFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Only a newly created fragment gets the bundle's codes; a reused one keeps the codes
            // it was created with.
            fragment = SearchExamsListFragment.newInstance(subjectCode, taskTypeCode, gradeCode);
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content);
        }
        //  创建搜索结果列表 Presenter
        new SearchExamsPresenter(subjectCode, fragment);
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected void handleEvent(EventHandlerHost.ActivityEvent event) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
