/*
 * Holds one district by id and name, and also serves as the response envelope whose data is a list
 * of districts.
 */
package com.belderen.client.login.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 地区列表项；接口返回的 data 为同类型列表
 */
public class DistrictListEntity extends BaseEntity<List<DistrictListEntity>> {

    private int regionId;
    private String name;

    public int getRegionId() {
        return regionId;
    }

    public String getName() {
        return name;
    }
}
