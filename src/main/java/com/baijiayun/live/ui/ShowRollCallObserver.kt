/*
 * Builds an observer for roll-call events and routes each one by the current user's role. Students
 * get the roll-call dialog. Teachers and assistants get the admin dialog, and the router's
 * rollCallStatus, the activity's rollCallTime, the cached result and the countdown timer are
 * updated to match. A first value of -1 marks an ended roll call, and any other value is stored as
 * rollCallTime. Users of other roles are ignored.
 */
package com.baijiayun.live.ui

import androidx.lifecycle.Observer
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.listener.OnPhoneRollCallListener
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus

private class ShowRollCallObserver(private val activity: LiveRoomTripleActivity) : () -> Observer<Pair<Int, OnPhoneRollCallListener.RollCall>> {
    override fun invoke(): Observer<Pair<Int, OnPhoneRollCallListener.RollCall>> = Observer {
        if (it == null) {
            return@Observer
        }
        val user = activity.routerViewModel.liveRoom.currentUser
        if (user.type == LPConstants.LPUserType.Student) {
            // 学生收到通知
            activity.showRollCallDlg(it.first, it.second)
        } else if (activity.routerViewModel.liveRoom.isTeacherOrAssistant) {
            // 老师或助教收到
            if (it.first == -1) {//签到结束
                // Status None here means the roll call already ended, so the cached result held by
                // toolBoxVM decides which dialog state is shown.
                if (activity.routerViewModel.rollCallStatus == RollCallStatus.None) {//签到已经结束，老师查看
                    activity.lpRoomRollCallResultModel = activity.routerViewModel.liveRoom.toolBoxVM.cacheRollCallResult
                    if (activity.lpRoomRollCallResultModel == null) {
                        // With no cached result, the dialog reopens in the Start state using the
                        // stored time.
                        activity.routerViewModel.rollCallStatus = RollCallStatus.Start
                        activity.showAdminRollCallDlg(activity.rollCallTime)
                    } else {
                        activity.routerViewModel.rollCallStatus = RollCallStatus.End
                        activity.showAdminRollCallDlg(activity.rollCallTime, activity.lpRoomRollCallResultModel)
                    }
                } else {//签到正在进行，老师结束签到
                    // The roll call is still running, so the result model already held by the
                    // activity is passed along when there is one.
                    if (activity.lpRoomRollCallResultModel != null) {
                        activity.showAdminRollCallDlg(activity.rollCallTime, activity.lpRoomRollCallResultModel)
                    } else {
                        activity.showAdminRollCallDlg(activity.rollCallTime)
                    }
                }
            } else {//签到中
                // When the room's flag is not 1 and the current user is the presenter, a roll call
                // without an open admin dialog runs only the timer, and no dialog is shown.
                if (activity.routerViewModel.liveRoom.roomInfo.teacherDisplaySignInTriggerByAssistant != 1 &&
                        activity.routerViewModel.liveRoom.speakQueueVM.isPresenterUser(activity.routerViewModel.liveRoom.currentUser)) {
                    if (activity.adminRollCallDlg == null) {//助教开启了签到，走自动签到的流程
                        // Disposing the previous countdown first keeps two timers from running at
                        // once.
                        LPRxUtils.dispose(activity.rollcallCdTimer)
                        activity.routerViewModel.rollCallStatus = RollCallStatus.Going
                        activity.rollCallTime = it.first
                        activity.startRollCallTimer(true)
                        // Returning here skips the dialog-showing path below.
                        return@Observer
                    }
                }//老师开启的走这个流程
                // This is the default path: reset the timer, mark the roll call as Going, store
                // the time, show the dialog and restart the countdown.
                LPRxUtils.dispose(activity.rollcallCdTimer)
                activity.routerViewModel.rollCallStatus = RollCallStatus.Going
                activity.rollCallTime = it.first
                activity.showAdminRollCallDlg(it.first)
                activity.startRollCallTimer(true)
            }
        }
    }
}
