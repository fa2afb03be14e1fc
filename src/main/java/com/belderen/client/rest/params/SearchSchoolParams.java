/*
 * School search by name or by region, with paging. Region ids are ints that are 0 when unset, and
 * the name is null when unset. The class does not force one search mode, so both can be filled.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 搜索学校参数：按名称或按地区
 */
public class SearchSchoolParams extends BaseParams {

    private String schoolName;
    private int provinceId;
    private int cityId;
    private int districtId;
    private int pageNum;
    private int pageSize;

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
