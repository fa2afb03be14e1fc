/*
 * Screen for the weekly homework list that hosts a WeekHomeworkListFragment in the shared
 * container layout. On initContent it reuses the fragment already in the container or adds a new
 * one. It then constructs a validity presenter and a list presenter, both handed that same
 * fragment. The activity reads no arguments and hides the toolbar.
 */
package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.homework.presenter.HomeworkListPresenter;
import com.belderen.client.homework.presenter.HomeworkValidityPresenterImpl;
import com.belderen.client.homework.ui.fragment.WeekHomeworkListFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class WeekHomeworkListActivity extends BaseActivity {
    @Override
    protected View createContentView() {
        return null;
    }

    @Override
    protected void readArguments(Bundle arguments) {

    }

    @Override
    protected void initContent() {
        setupFragment();
    }

    /**
     * Looks up the container before adding, so a recreated activity keeps its restored fragment
     * instead of stacking a duplicate.
     */
    private void setupFragment() {
        WeekHomeworkListFragment weekHomeworkListFragment = (WeekHomeworkListFragment)
                getSupportFragmentManager().findFragmentById(R.id.content);
        if (weekHomeworkListFragment == null) {
            weekHomeworkListFragment = WeekHomeworkListFragment.newInstance();
            FragmentUtils.addFragment(
                    getSupportFragmentManager(), weekHomeworkListFragment, R.id.content);
        }
        // Both presenters receive the same fragment instance and are built on every call, whether
        // or not the fragment was reused.
        new HomeworkValidityPresenterImpl(weekHomeworkListFragment);
        new HomeworkListPresenter(weekHomeworkListFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNetStatusChanged(NetUtils.NetType netType) {

    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }
}
