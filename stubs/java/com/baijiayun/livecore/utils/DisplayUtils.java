// Stand-in for the Baijiayun live SDK's DisplayUtils (not served): the screen height in pixels.
package com.baijiayun.livecore.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
