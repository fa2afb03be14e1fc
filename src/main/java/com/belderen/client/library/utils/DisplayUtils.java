/*
 * Passes dp conversion on to DensityUtils and reads the screen width from the display metrics.
 */
package com.belderen.client.library.utils;

import android.content.Context;

/**
 * Desc 屏幕尺寸与 dp 换算
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Rounds half up by adding 0.5 before truncating: 1 dp at density 1.5 gives 2 px.
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * 同 dp2px
     */
    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * 同 dp2px
     */
    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
