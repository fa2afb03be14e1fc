/*
 * Holds only the long id of the class (group) to join.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 加入班级参数
 */
public class ClassParams extends BaseParams {

    private long groupId;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
