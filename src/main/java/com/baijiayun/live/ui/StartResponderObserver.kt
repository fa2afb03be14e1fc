/*
 * Builds an observer for answer-racer start events. It first cancels any pending delayed responder
 * button. Teachers and assistants then get the responder window in publishing state, and students
 * get either a prepare countdown or the button right away.
 */
package com.baijiayun.live.ui

import androidx.lifecycle.Observer
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.models.LPAnswerRacerStartModel
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.toolbox.responder.ResponderWindow

private class StartResponderObserver(private val activity: LiveRoomTripleActivity) : () -> Observer<LPAnswerRacerStartModel> {
    override fun invoke(): Observer<LPAnswerRacerStartModel> = Observer {
        // Cancelling first keeps a delayed button from an earlier round from appearing after the
        // new start.
        LPRxUtils.dispose(activity.responderButtonDelayDisposable)
        if (activity.routerViewModel.liveRoom.isTeacherOrAssistant) { //助教或老师可显示抢答窗口
            activity.showResponderWindow()
            activity.responderWindow!!.changeStatus(ResponderWindow.ResponderStatus.PUBLISHING, "")
        } else {
            if (activity.routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) { //学生如果开启了抢答模式，可显示抢答器按钮
                // A prepareTime of 3 calls showResponderPrepare(3), while 0 shows the button
                // immediately.
                if (it.prepareTime > 0) activity.showResponderPrepare(it.prepareTime.toInt()) else activity.showResponderButton()
            }
        }
        // Sets the publishing status on whatever window exists, so it also covers users outside
        // the teacher and assistant branch.
        activity.responderWindow?.changeStatus(ResponderWindow.ResponderStatus.PUBLISHING, "")
    }

}
