/*
 * Hosts the phone-number change screen by placing a ModifyPhoneFragment in the shared content
 * container. Unlike the list screens, it creates no presenter here, and its event, network and
 * loading-view hooks do nothing.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.ModifyPhoneFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class ModifyPhoneActivity extends BaseActivity {


    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBus() {
        // Returns false, matching the empty onEventReceived above.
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

        // Reusing a fragment already in R.id.content keeps a recreated activity from adding a
        // duplicate on top of the one the fragment manager restored.
        ModifyPhoneFragment mModifyPhoneFragment = (ModifyPhoneFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);

        if (mModifyPhoneFragment == null) {

            mModifyPhoneFragment = ModifyPhoneFragment.newInstance();

            FragmentUtils.addFragment(getSupportFragmentManager(), mModifyPhoneFragment, R.id.content);
        }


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
}
