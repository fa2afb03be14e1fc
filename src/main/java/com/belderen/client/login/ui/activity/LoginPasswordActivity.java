/*
 * Hosts the password login fragment in the shared one-container layout and turns the back key into
 * a press-twice-to-exit action. The first back press shows a toast and records the time. A second
 * press within two seconds schedules the app exit.
 */
package com.belderen.client.login.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.ui.fragment.LoginPasswordFragment;

/**
 * 账号密码登录页面
 */

public class LoginPasswordActivity extends BaseActivity {

    /**
     * The field is static, so the timestamp survives recreating this activity. It starts at 0, so
     * the first press always falls outside the interval.
     */
    private static long lastBackPressTime;
    private static long doubleClickInterval = 2000;

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews() {
        // 加载登录界面片段
        LoginPasswordFragment loginPasswordFragment = LoginPasswordFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.content, loginPasswordFragment, TAG).commit();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Example: presses at t and t+1500 ms exit the app. Presses at t and t+2500 ms only show
        // the toast again and restart the two-second window.
        if (System.currentTimeMillis() - lastBackPressTime > doubleClickInterval) {
            showToast(R.string.double_click_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 延时退出程序
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBaseApplication().exitApp();
                }
            }, 200);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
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
