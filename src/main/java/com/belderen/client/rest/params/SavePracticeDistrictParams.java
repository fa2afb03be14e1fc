/*
 * Holds one province id as a long for saving a district choice; it is 0 until setProvinceId is
 * called.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 保存学校所在地区
 */

public class SavePracticeDistrictParams extends BaseParams {
    private long provinceId;

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }
}
