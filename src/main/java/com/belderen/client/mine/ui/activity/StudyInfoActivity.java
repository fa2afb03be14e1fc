/*
 * Hosts StudyInfoFragment. initViewsAndEvents adds it to the R.id.content container under the tag
 * TAG_LOG, and all study information is handled inside that fragment. The activity has no loading
 * target, uses no event bus, and does nothing on network changes.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.StudyInfoFragment;

public class StudyInfoActivity extends BaseActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_study_info;
    }

    @Override
    protected void eventOnMainThread(EventCenter event) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        Fragment fragment = StudyInfoFragment.newInstance();
        // The fragment is added rather than replacing anything in the container, and the tag lets
        // it be found later with findFragmentByTag.
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, TAG_LOG).commit();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
