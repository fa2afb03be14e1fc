package com.belderen.client.login.mvp.interactor;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Supplies the splash view's content. getBackgroundImageResID returns a resource ID, not a
 * drawable.
 */
public interface ISplashInteractor {

    /**
     * 获取RootLayout制定的Animation动画效果
     *
     * @param context
     * @return Animation
     */
    public Animation getBackgroundImageAnimation(Context context);

    /**
     * 获取背景图片资源ID
     *
     * @return  背景图片资源Id,int
     */
    public int getBackgroundImageResID();

    /**
     * 获取版权信息+版权单位
     *
     * @param context
     * @return String
     */
    public String getCopyright(Context context);

    /**
     * 获取APP版本号
     *
     * @param context
     * @return String
     */

    public String getVersionName(Context context);
}
