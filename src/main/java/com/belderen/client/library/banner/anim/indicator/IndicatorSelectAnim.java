/*
 * Scales an indicator view up to 1.5 times over 200 ms when selected, and back to normal size when
 * unselected.
 */
package com.belderen.client.library.banner.anim.indicator;

import android.view.View;

/**
 * Desc 指示器选中动画：选中的圆点放大
 */
public class IndicatorSelectAnim {

    public void select(View indicator) {
        indicator.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).start();
    }

    public void unselect(View indicator) {
        indicator.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
