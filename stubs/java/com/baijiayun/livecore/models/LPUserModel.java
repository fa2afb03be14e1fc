// Stand-in for the Baijiayun live SDK's LPUserModel (not served): a user of a room.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {

    private final String userId;
    private final String name;
    private final LPConstants.LPUserType type;

    public LPUserModel(String userId, String name, LPConstants.LPUserType type) {
        this.userId = userId;
        this.name = name;
        this.type = type;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }
}
