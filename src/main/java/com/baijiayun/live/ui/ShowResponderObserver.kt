/*
 * Supplies an observer that opens the activity's responder window for any non-null value, whether
 * true or false.
 */
package com.baijiayun.live.ui

import androidx.lifecycle.Observer

private class ShowResponderObserver(private val activity: LiveRoomTripleActivity) : () -> Observer<Boolean> {
    override fun invoke(): Observer<Boolean> = Observer {
        if (it != null) {
            activity.showResponderWindow()
        }
    }
}
