/*
 * Scroller that replaces every requested scroll duration with a fixed one. The fixed duration is
 * 450 ms by default, or the value passed to the three-argument constructor.
 */
package com.belderen.client.library.banner.widget.LoopViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    private int mDuration = 450;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    /**
     * The duration value is used for every later startScroll call.
     */
    public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 忽略传入的时长，始终使用固定时长
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
