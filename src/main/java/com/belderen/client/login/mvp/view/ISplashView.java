package com.belderen.client.login.mvp.view;

import android.view.animation.Animation;

public interface ISplashView {

    /**
     * 初始化Views
     *
     * @param copyright
     * @param versionName
     * @param imageResId
     */
    public void initializeViews(String copyright, String versionName, int imageResId);

    /**
     * 展示背景动画
     *
     * @param animation
     */
    public void animateBackgroundImage(Animation animation);

    /**
     * 跳转动画
     */
    public void navigateToHomePage();

    public void navigateToLoginPage();

    public void navigateToWelcomePage();

    /**
     * 友盟配置
     */
    public void initializeUmengConfig();

}
