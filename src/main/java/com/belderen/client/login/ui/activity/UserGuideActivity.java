/*
 * Shows the first-run guide pages in a scrolling banner. When the user taps the banner's jump
 * control, it records the current version code and moves on. The next screen depends on the
 * session's login state: the home screen if logged in, otherwise password login. The guide then
 * finishes itself, so back does not return to it.
 */
package com.belderen.client.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.banner.anim.indicator.IndicatorSelectAnim;
import com.belderen.client.library.banner.transform.GuidePageTransformer;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.GuideDataProvider;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.banner.SimpleGuideBanner;

/**
 * App引导页
 */

public class UserGuideActivity extends BaseActivity {

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews() {
        setupBanner();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    private void setupBanner() {
        SimpleGuideBanner banner = (SimpleGuideBanner) findViewById(R.id.sgb);
        // The indicator sizes, gap, corner radius and bar padding are passed as floats to the
        // banner's chained setters. setSource loads the guide pages before startScroll begins
        // paging.
        banner.setIndicatorWidth(8f)
                .setIndicatorHeight(8f)
                .setIndicatorGap(8f)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(IndicatorSelectAnim.class)
                .setTransformerClass(GuidePageTransformer.class)
                .setBarPadding(0f, 10f, 0f, 10f)
                .setSource(GuideDataProvider.getGuidePages())
                .startScroll();

        banner.setOnJumpClickL(new SimpleGuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                // The version code is read with the application singleton's context, then saved
                // through PhotoTipsPrefs before navigating.
                BelderenApp app = BelderenApp.getInstance();
                int currentVersionCode = ImageUrlUtils.getVersionCode(app.getApplicationContext());
                // 记录当前版本号
                PhotoTipsPrefs.getInstance().saveVersionCode(currentVersionCode);
                goToNextPage();
            }
        });
    }

    private void goToNextPage() {
        // getUserInfo is dereferenced directly, so the session must hold a user info object even
        // when nobody is logged in.
        boolean isLogin = SessionManager.getInstance().getUserInfo().isLogin();
        if (isLogin) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginPasswordActivity.class);
            startActivity(intent);
        }
        // finish removes the guide from the back stack, so pressing back on the next screen does
        // not show it again.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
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
