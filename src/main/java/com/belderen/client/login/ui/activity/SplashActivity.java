/*
 * Shows a splash image, then after SPLASH_DELAY routes once to the guide, home or password-login
 * screen and finishes itself.
 */
package com.belderen.client.login.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

/**
 * 启动页：首次安装或版本更新后进入引导页，已登录进入首页，否则进入登录页
 */
public class SplashActivity extends BaseActivity {

    /**
     * In milliseconds, the unit that postDelayed expects.
     */
    private static final long SPLASH_DELAY = 1500;

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // Posted on the base class's mHandler, so goToNextPage runs later, after initViews has
        // returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNextPage();
            }
        }, SPLASH_DELAY);
    }

    private void goToNextPage() {
        int currentVersionCode = ImageUrlUtils.getVersionCode(getApplicationContext());
        // The version check comes first, so after an update even a logged-in user sees the guide
        // before home.
        if (PhotoTipsPrefs.getInstance().getVersionCode() != currentVersionCode) {
            readyGo(UserGuideActivity.class);
        } else if (SessionManager.getInstance().getUserInfo().isLogin()) {
            readyGo(HomeActivity.class);
        } else {
            readyGo(LoginPasswordActivity.class);
        }
        // Runs after every branch, so this screen closes whichever page was opened.
        finish();
    }
}
