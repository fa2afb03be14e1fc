/*
 * Hosts the administrative class list screen. initViews places an AdministrationClassListFragment
 * into R.id.content of the shared layout, reusing one the fragment manager already holds, and then
 * hands that fragment to a new AdministrationClassListPresenter. It reads no intent data and
 * ignores event-bus and network callbacks.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.presenter.AdministrationClassListPresenter;
import com.belderen.client.mine.ui.fragment.AdministrationClassListFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 行政班级列表
 */

public class AdministrationClassListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        AdministrationClassListFragment fragment = (AdministrationClassListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        // findFragmentById returns a fragment the manager restored after recreation, so a new one
        // is added only when none is present; adding unconditionally would stack a second list in
        // the container.
        if (fragment == null) {
            fragment = AdministrationClassListFragment.newInstance();

            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }

        new AdministrationClassListPresenter(fragment);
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
