package com.baijiayun.liveuibase.base;

import androidx.lifecycle.MutableLiveData;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus;

/** What the live-room pieces ask of the room screen that hosts them. */
public interface RouterListener {

    LiveRoom getLiveRoom();

    /** Whether the room runs the EE layout (the panels open below the main video). */
    boolean isLiveEE();

    RollCallStatus getRollCallStatus();

    void setRollCallStatus(RollCallStatus status);

    /** The user chosen to @ in the chat. */
    MutableLiveData<IUserModel> getChooseAtUser();

    void onDismissRollCall();

    void onDismissSetting();
}
