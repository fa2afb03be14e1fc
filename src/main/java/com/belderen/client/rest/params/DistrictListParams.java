/*
 * Gives the parent id whose districts are listed, together with a loop count.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 学校所在地区信息
 */

public class DistrictListParams extends BaseParams {

    /**
     * Starts at 1 rather than 0, so a caller who only sets parentId still carries a loop count of
     * 1.
     */
    private int loopCount = 1;
    private int parentId;

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
