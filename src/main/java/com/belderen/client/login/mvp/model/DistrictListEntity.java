/*
 * Models the district list response: BaseEntity carries the status and message, and its data is a
 * DataEntity holding a geography list. Each GeographyEntity pairs a numeric id with a display
 * name, as in the example where id 0 is 全国 and id 9 is 上海市. Field names match the JSON keys in
 * that example.
 */
package com.belderen.client.login.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 *
 * Eg:
 * {
 *   "status" : 0,
 *   "msg" : "获取地域所有数据成功.",
 *   "data" : {
 *     "geography" : [ {
 *       "geographyId" : 0,
 *       "name" : "全国"
 *     }, {
 *       "geographyId" : 7,
 *       "name" : "新疆维吾尔自治区"
 *     }, {
 *       "geographyId" : 8,
 *       "name" : "西藏自治区"
 *     }, {
 *       "geographyId" : 9,
 *       "name" : "上海市"
 *     } ]
 *   }
 * }
 *
 */


public class DistrictListEntity extends BaseEntity<DistrictListEntity.DataEntity>{

    /**
     * Wrapper for the data object; getGeography returns null until the list is set.
     */
    public static class DataEntity {
        /**
         * geographyId : 0
         * name : 全国
         */

        private List<GeographyEntity> geography;

        public void setGeography(List<GeographyEntity> geography) {
            this.geography = geography;
        }

        public List<GeographyEntity> getGeography() {
            return geography;
        }

        /**
         * Plain holder with an int id and a String name; getGeographyId returns 0 when the id was
         * never set, the same value the example uses for the nationwide entry.
         */
        public static class GeographyEntity {
            private int geographyId;
            private String name;

            public void setGeographyId(int geographyId) {
                this.geographyId = geographyId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGeographyId() {
                return geographyId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
