// Stand-in for the Baijiayun live SDK's IUserModel (not served): a user of a room, as the live-room UI pieces read it.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IUserModel {

    String getName();

    LPConstants.LPUserType getType();
}
