/*
 * Shows class information for the groupId from the launch extras. initViews puts a
 * ClassInfoFragment built with that id into R.id.content, or reuses the one already there, and
 * then connects it to a new ClassInfoPresenter.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.presenter.ClassInfoPresenter;
import com.belderen.client.mine.ui.fragment.ClassInfoFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 班级信息界面
 */
public class ClassInfoActivity extends BaseActivity {
    private long groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // getLong gives 0 when "groupId" is missing, and that 0 is what the fragment receives.
        groupId = bundle.getLong("groupId");
    }

    @Override
    protected void initViews() {
        ClassInfoFragment fragment = (ClassInfoFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = ClassInfoFragment.newInstance(groupId);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        // The presenter is created for a reused fragment as well, and this activity keeps no
        // reference to it.
        new ClassInfoPresenter(fragment);
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPauseView() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }
}
