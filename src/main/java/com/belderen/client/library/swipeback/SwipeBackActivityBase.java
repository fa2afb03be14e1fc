/*
 * Activity contract that exposes a swipe-back layout, a swipe on/off toggle and a scroll-to-finish
 * action.
 */
package com.belderen.client.library.swipeback;

public interface SwipeBackActivityBase {
    public SwipeBackLayout getSwipeBackLayout();

    public void setSwipeBackEnable(boolean enable);

    public void scrollToFinishActivity();
}
