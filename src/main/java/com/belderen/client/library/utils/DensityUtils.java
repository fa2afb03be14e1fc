package com.belderen.client.library.utils;

import android.content.Context;

/**
 * Desc dp 与 px 换算
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 同 dp2px
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * 同 dp2px
     */
    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * 同 dp2px
     */
    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }
}
