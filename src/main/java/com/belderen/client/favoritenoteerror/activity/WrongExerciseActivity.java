/*
 * Hosts the wrong-question screen for one subject. The subject code and name from the launching
 * bundle go to a WrongExerciseFragment, which is placed into the common layout's content
 * container. The event bus, network callbacks and loading view go unused.
 */
package com.belderen.client.favoritenoteerror.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.favoritenoteerror.fragment.WrongExerciseFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * @describe 错题exercise页面
 */
public class WrongExerciseActivity extends BaseActivity {

    private int subjectCode;
    private String subjectName;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing key leaves subjectCode at 0 and subjectName null, and the fragment receives
        // them as they are.
        subjectCode = bundle.getInt("subject_code");
        subjectName = bundle.getString("subject_name");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void initViewsAndEvents() {
        WrongExerciseFragment fragment = (WrongExerciseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // A fragment is added only when the container is empty; after a configuration change the
        // restored fragment is reused, so no duplicate is stacked.
        if (fragment == null) {
            // 添加错题Fragment
            fragment = WrongExerciseFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.content);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
