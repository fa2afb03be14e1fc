/*
 * Shows a TutoredListFragment filtered by the grade and subject in the launching Intent. Unlike
 * the other activities it reads the Intent directly in initFragment, and parseArguments stays
 * empty.
 */
package com.belderen.client.tutor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;
import com.belderen.client.tutor.fragment.TutoredListFragment;

/**
 * Desc: 在线辅导
 */
public class TutoredListActivity extends BaseActivity {

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initFragment() {
        Intent intent = getIntent();
        // Both extras, "arg_grade" and "arg_subject", default to 0 when absent.
        int mGrade = intent.getIntExtra("arg_grade", 0);
        int mSubject = intent.getIntExtra("arg_subject", 0);
        TutoredListFragment fragment = (TutoredListFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment already in R.id.content keeps its earlier grade and subject; new extras take
        // effect only when none is attached.
        if(fragment == null) {
            fragment = TutoredListFragment.newInstance(mGrade, mSubject);
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @Override
    protected void initListener() {

    }
}
