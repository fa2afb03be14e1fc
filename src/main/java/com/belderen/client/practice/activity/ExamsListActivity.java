/*
 * Hosts the paper list for one subject. It reads the subject code and name from the launch extras
 * and adds an ExamsListFragment for them only when the content container is empty, so a recreated
 * activity keeps its restored fragment.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.practice.fragment.ExamsListFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 试卷列表（按年级分页）
 */
public class ExamsListActivity extends BaseActivity {

    private int subjectCode;
    private String subjectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // A missing subject_code gives 0, and a missing subject_name gives null.
        subjectCode = extras.getInt("subject_code");
        subjectName = extras.getString("subject_name");
    }

    @Override
    protected void initContent() {
        // This check stops a second fragment from being stacked on the one restored after a
        // configuration change.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), ExamsListFragment.newInstance(subjectCode, subjectName), R.id.content);
        }
    }
}
