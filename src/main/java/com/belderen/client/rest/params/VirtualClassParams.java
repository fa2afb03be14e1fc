/*
 * Holds the class code string used to search for a virtual class.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 按班级码搜索虚拟班级参数
 */
public class VirtualClassParams extends BaseParams {

    private String groupKey;

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
