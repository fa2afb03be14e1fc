/*
 * Builds an observer on an integer speak status in which only the value 2 triggers any action.
 */
package com.baijiayun.live.ui

import androidx.lifecycle.Observer
import com.baijiayun.livecore.utils.CommonUtils

private class SpeakStatusObserver(private val activity: LiveRoomTripleActivity) : () -> Observer<Int> {
    override fun invoke(): Observer<Int> {
        return Observer {
            when(it){
                2 ->{
                    // Media is republished only while the app is in the background, but the online
                    // users' media state is refreshed in both cases.
                    if(!CommonUtils.isAppForeground(activity)){
                        activity.routerViewModel.liveRoom.mediaVM.sendMediaPublish(true)
                    }
                    activity.routerViewModel.liveRoom.onlineUserVM.updateMediaState()
                }
            }

        }
    }

}
