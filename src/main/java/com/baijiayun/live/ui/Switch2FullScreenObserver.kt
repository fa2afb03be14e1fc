/*
 * Builds an observer that moves the PPT container between its normal parent and the full-screen
 * container. A true first value enters full screen and clears the notice container's top margin. A
 * false value puts the container back into pptContainerViewGroup and restores the paired
 * Switchable to the layout its switchableStatus names.
 */
package com.baijiayun.live.ui

import android.view.ViewGroup
import androidx.lifecycle.Observer
import android.widget.FrameLayout
import com.baijiayun.live.ui.speakerlist.item.Switchable
import com.baijiayun.live.ui.speakerlist.item.SwitchableStatus

private class Switch2FullScreenObserver(private val activity: LiveRoomTripleActivity) : () -> Observer<Pair<Boolean, Switchable>> {
    override fun invoke(): Observer<Pair<Boolean, Switchable>> = Observer<Pair<Boolean, Switchable>> {
        if (it != null) {
            if (it.first) {//进入全屏
                (activity.mainScreenNoticeContainer?.layoutParams as? FrameLayout.LayoutParams)?.topMargin = 0
                // The container is detached before it is re-added, because a view with a parent
                // cannot be added to another ViewGroup.
                activity.pptContainer.removeViewFromParent()
                activity.fullScreenContainer.addView(activity.pptContainer,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)

            } else {//退出全屏
                activity.pptContainer.removeViewFromParent()
                activity.pptContainerViewGroup?.addView(activity.pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                it.second?.let {
                    // MaxScreen restores the maximized view and MainVideo restores the main
                    // screen, while any other status returns the item to the speaker list.
                    when (it.switchableStatus) {
                        SwitchableStatus.MaxScreen -> it.switchToMaxScreen()
                        SwitchableStatus.MainVideo -> it.switchToMainScreen()
                        else -> it.switchToSpeakList()
                    }
                }
            }
        }
    }
}
