package com.baijiayun.liveuibase.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.livecore.models.launch.LPEnterRoomNative
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus

/**
 * The room state the live-room pieces share, one per room screen: the room, the roll-call state,
 * the courseware view, the user chosen to @ and the marquee to show next.
 */
class RouterViewModel : ViewModel() {
    lateinit var liveRoom: LiveRoom
    var rollCallStatus: RollCallStatus = RollCallStatus.None
    val pptViewData = MutableLiveData<PPTView>()
    val chooseAtUser = MutableLiveData<IUserModel>()
    val marqueeAsynchronousDisplay = MutableLiveData<Pair<Boolean, LPEnterRoomNative.LPHorseLamp>>()
    var liveEE = false

    fun isLiveEE(): Boolean = liveEE
}
