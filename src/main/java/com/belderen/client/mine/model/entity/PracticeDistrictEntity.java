/*
 * Response wrapper for the practice district list whose payload type is DataEntity; its nested
 * ProvinceInfoEntity carries one province's long id and its name through getters only.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 练习地区（省份）列表
 */
public class PracticeDistrictEntity extends BaseEntity<PracticeDistrictEntity.DataEntity> {

    public static class DataEntity {

        public static class ProvinceInfoEntity {

            private long provinceId;
            private String provinceName;

            public long getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }
        }
    }
}
