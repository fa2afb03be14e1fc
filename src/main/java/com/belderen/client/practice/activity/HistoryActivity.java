/*
 * Hosts the practice history for one subject. It reads the subject code and name from the extras.
 * It reuses the fragment restored in the content container or adds a new one, then builds a
 * HistoryPresenter with the subject code for that fragment.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.practice.fragment.HistoryFragment;
import com.belderen.client.practice.presenter.HistoryPresenter;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 做题历史
 */
public class HistoryActivity extends BaseActivity {

    private int subjectCode;
    private String subjectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        subjectCode = extras.getInt("subject_code");
        subjectName = extras.getString("subject_name");
    }

    @Override
    protected void initContent() {
        HistoryFragment fragment = (HistoryFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = HistoryFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        // This runs on every call, for new and restored fragments alike; the presenter is not kept
        // by the activity.
        new HistoryPresenter(subjectCode, fragment);
    }
}
