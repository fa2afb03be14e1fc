/*
 * Response envelope for a school list, with an emptiness check that guards each level of the
 * nested data so callers can test it before reading.
 */
package com.belderen.client.login.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 学校列表返回结果
 */
public class SchoolListEntity extends BaseEntity<SchoolListEntity.DataEntity> {

    /**
     * data 为空或学校列表为空时返回 true
     */
    public boolean isEmpty() {
        DataEntity data = getData();
        // Short-circuit order matters: a null data or null result list counts as empty instead of
        // throwing.
        return data == null || data.getResult() == null || data.getResult().isEmpty();
    }

    public static class DataEntity {

        private List<ResultEntity> result;

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity {

            private int schoolId;
            private String name;

            public int getSchoolId() {
                return schoolId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
