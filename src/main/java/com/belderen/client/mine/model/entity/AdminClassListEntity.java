/*
 * Describes one class by group id and number. Its BaseEntity type argument is a list of itself, so
 * one response carries many such items.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 行政班列表项；接口返回的 data 为同类型列表
 */
public class AdminClassListEntity extends BaseEntity<List<AdminClassListEntity>> {

    private long groupId;
    private int classNo;

    public long getGroupId() {
        return groupId;
    }

    public int getClassNo() {
        return classNo;
    }
}
