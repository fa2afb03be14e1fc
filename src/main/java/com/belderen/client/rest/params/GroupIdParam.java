/*
 * Holds a single class (group) id as a long.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 班级id参数
 */
public class GroupIdParam extends BaseParams {

    private long groupId;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
