package com.belderen.client.login.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * Eg:
 * {
 *   "status" : 0,
 *   "msg" : "获取地域所有数据成功.",
 *   "data" : {
 *     "enterSchoolYear" : [ {
 *       "year" : "2018",
 *       "gradeCode" : 1300,
 *       "gradeName" : "初中七年级",
 *       "gradeShortName" : "初一",
 *       "arranged" : false
 *     }, {
 *       "year" : "2017",
 *       "gradeCode" : 1400,
 *       "gradeName" : "初中八年级",
 *       "gradeShortName" : "初二",
 *       "arranged" : false
 *     }, {
 *       "year" : "2016",
 *       "gradeCode" : 1500,
 *       "gradeName" : "初中九年级",
 *       "gradeShortName" : "初三",
 *       "arranged" : false
 *     }, {
 *       "year" : "2015",
 *       "gradeCode" : 1600,
 *       "gradeName" : "高中一年级",
 *       "gradeShortName" : "高一",
 *       "arranged" : false
 *     }, {
 *       "year" : "2014",
 *       "gradeCode" : 1700,
 *       "gradeName" : "高中二年级",
 *       "gradeShortName" : "高二",
 *       "arranged" : false
 *     }, {
 *       "year" : "2013",
 *       "gradeCode" : 1800,
 *       "gradeName" : "高中三年级",
 *       "gradeShortName" : "高三",
 *       "arranged" : false
 *     } ]
 *   }
 * }
 */

public class SchoolYearsEntity extends BaseEntity<SchoolYearsEntity.DataEntity>{

    /**
     * Mirrors the "data" object of the example; the sample lists enterSchoolYear from the newest
     * year down.
     */
    public static class DataEntity {
        /**
         * year : 2018
         * gradeCode : 1300
         * gradeName : 初中七年级
         * gradeShortName : 初一
         * arranged : false
         */

        private List<EnterSchoolYearEntity> enterSchoolYear;

        public void setEnterSchoolYear(List<EnterSchoolYearEntity> enterSchoolYear) {
            this.enterSchoolYear = enterSchoolYear;
        }

        public List<EnterSchoolYearEntity> getEnterSchoolYear() {
            return enterSchoolYear;
        }

        public static class EnterSchoolYearEntity {
            /**
             * year is a String while gradeCode is an int, as in the JSON. In the sample, gradeCode
             * rises by 100 per grade: 1300 for 2018 up to 1800 for 2013.
             */
            private String year;
            private int gradeCode;
            private String gradeName;
            private String gradeShortName;
            /**
             * Read through isArranged rather than getArranged.
             */
            private boolean arranged;

            public void setYear(String year) {
                this.year = year;
            }

            public void setGradeCode(int gradeCode) {
                this.gradeCode = gradeCode;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public void setGradeShortName(String gradeShortName) {
                this.gradeShortName = gradeShortName;
            }

            public void setArranged(boolean arranged) {
                this.arranged = arranged;
            }

            public String getYear() {
                return year;
            }

            public int getGradeCode() {
                return gradeCode;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getGradeShortName() {
                return gradeShortName;
            }

            public boolean isArranged() {
                return arranged;
            }
        }
    }
}
