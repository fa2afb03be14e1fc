/*
 * Sets page alpha to 1 minus its distance from the centre, floored at 0: 0.5 at position ±0.5, and
 * 0 from ±1 on.
 */
package com.belderen.client.library.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Desc 引导页切换效果：离开中间的页面逐渐变淡
 */
public class GuidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
