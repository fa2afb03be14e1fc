/*
 * Shows a TutorIntroduceFragment inside the common layout; it takes no arguments, subscribes to no
 * events and creates no presenter, so the other hooks stay empty.
 */
package com.belderen.client.tutor.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;
import com.belderen.client.tutor.fragment.TutorIntroduceFragment;

/**
 * Desc: 辅导界面
 */
public class TutorIntroduceActivity extends BaseActivity {
    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initFragment() {
        // The lookup by R.id.content keeps a fragment that is already attached, for instance after
        // recreation, instead of adding a second one.
        TutorIntroduceFragment fragment = (TutorIntroduceFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if(fragment == null) {
            fragment = TutorIntroduceFragment.newInstance();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),fragment, R.id.content);
        }
    }
    @Override
    protected int getLayoutId() {
        // Shared layout that supplies the R.id.content container the fragment is placed in.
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
