/*
 * Hosts the class list screen the same way: the shared layout gets one ClassListFragment in its
 * content container, and a ClassListPresenter is built around that fragment each time the view is
 * initialised. The other base activity hooks are empty and the event bus is off.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.presenter.ClassListPresenter;
import com.belderen.client.mine.ui.fragment.ClassListFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 班级列表界面
 *
 */
public class ClassListActivity extends BaseActivity{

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
        // A fragment restored after recreation is reused rather than added again.
        ClassListFragment classListFragment = (ClassListFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if(classListFragment==null){
            classListFragment = ClassListFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), classListFragment, R.id.content);
        }

        // Runs for new and restored fragments alike, so a recreated activity builds a fresh
        // presenter for the existing fragment; the activity keeps no reference to it.
        new ClassListPresenter(classListFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
