/*
 * School list query with region ids for province, city and district, a keyword, and paging. Here
 * the region ids are strings, while SearchSchoolParams holds them as ints, so values must match
 * each class's type.
 */
package com.belderen.client.rest.params;

/**
 * 获取学校列表参数
 */
public class GetSchoolListParams extends BaseParams {

    private String provinceId;
    private String cityId;
    private String districtId;
    private String keyword;
    private int pageNum;
    private int pageSize;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
