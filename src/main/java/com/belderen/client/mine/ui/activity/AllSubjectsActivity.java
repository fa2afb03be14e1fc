/*
 * Hosts the all-subjects screen: it inflates the shared common layout and places a single
 * AllSubjectsFragment into its content container. The event, data and listener hooks of the base
 * activity are left empty, and the screen opts out of the event bus.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.ui.fragment.AllSubjectsFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 全部科目界面
 *
 */

public class AllSubjectsActivity extends BaseActivity {


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onEventReceived(EventCenter event) {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void initView() {
        // Looks for a fragment already attached to the content container, which the fragment
        // manager restores after the activity is recreated; only when none exists is one created
        // and added, so a second copy is never stacked on top.
        AllSubjectsFragment allSubjectsFragment = (AllSubjectsFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (allSubjectsFragment == null) {
            allSubjectsFragment = AllSubjectsFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), allSubjectsFragment, R.id.content);
        }
    }

    @Override
    protected void onEventPosted(EventHandlerHost.ActivityEvent mEvent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
