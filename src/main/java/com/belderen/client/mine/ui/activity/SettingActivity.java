package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.SettingFragment;

/**
 * @desc : 设置Activity
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents() {

        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // A new SettingFragment is created only when the container holds none.
            SettingFragment mSettingFragment = SettingFragment.newInstance();

            // Added under TAG after first checking R.id.content for an existing fragment, like the
            // other screens that share this layout.
            getSupportFragmentManager().beginTransaction().add(R.id.content, mSettingFragment, TAG).commit();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void handleBundleExtras(Bundle savedInstanceState) {

    }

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
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
