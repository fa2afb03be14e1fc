/*
 * Hosts the SMS-code login fragment in the shared one-container layout. It opts out of the event
 * bus, supplies no loading view, and ignores network changes, extras and events.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.ui.fragment.LoginSmsFragment;

/**
 * 手机验证码登录页面
 */

public class LoginSmsActivity extends BaseActivity {

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews() {
        // 加载登录界面片段
        LoginSmsFragment loginSmsFragment = LoginSmsFragment.newInstance();
        // The fragment goes into the R.id.content container under the inherited TAG, in one
        // committed transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.content, loginSmsFragment, TAG).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onNetDisconnected() {
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
    }

    @Override
    protected void onNetConnected(NetUtils.NetType netType) {
    }
}
