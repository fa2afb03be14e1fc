/*
 * Parameters for fetching a district list: a geography type and a parent id.
 */
package com.belderen.client.rest.params;

/**
 *  获取区域列表接口参数类
 */
public class FetchDistrictListParams extends BaseParams {

    private int geographyType;
    /**
     * Stays 0 when setParentId is never called.
     */
    private int parentId;

    public int getGeographyType() {
        return geographyType;
    }

    public void setGeographyType(int geographyType) {
        this.geographyType = geographyType;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
