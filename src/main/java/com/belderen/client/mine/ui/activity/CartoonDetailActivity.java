/*
 * Shows the comic detail screen by placing a CartoonDetailFragment, created without arguments,
 * into R.id.content of the shared layout. It reads no extras and ignores events and network
 * changes.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.ui.fragment.CartoonDetailFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 漫画详情界面
 */
public class CartoonDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void getIntentData(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        showDetailFragment();
    }

    /**
     * Checks the container first so that a fragment the manager restored after recreation is
     * reused, and a new one is added only when the container is empty; otherwise each recreation
     * would add another detail fragment.
     */
    private void showDetailFragment() {
        CartoonDetailFragment fragment = (CartoonDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = CartoonDetailFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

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
