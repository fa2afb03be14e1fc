/*
 * Hosts the user's class list: it shows a MyClassListFragment in the shared content container,
 * adding a new one only when none is present, and then constructs a MyClassListPresenter for that
 * fragment. The presenter is built after the lookup, so it targets the fragment actually on
 * screen.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.presenter.MyClassListPresenter;
import com.belderen.client.mine.ui.fragment.MyClassListFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @desc : 我的班级列表
 */

public class MyClassListActivity extends BaseActivity {

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {


        // After recreation, the restored fragment is found here and reused instead of adding
        // another.
        MyClassListFragment mMyClassListFragment = (MyClassListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        if (mMyClassListFragment == null) {

            mMyClassListFragment = MyClassListFragment.newInstance();

            FragmentUtils.addFragment(getSupportFragmentManager(), mMyClassListFragment, R.id.content);
        }

        // Created on every call, whether the fragment is new or reused; the instance is not kept
        // by this activity.
        new MyClassListPresenter(mMyClassListFragment);


    }


    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void handleBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
