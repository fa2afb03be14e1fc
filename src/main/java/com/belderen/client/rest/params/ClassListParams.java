/*
 * Collects the school id, group type code and grade code used to request a class list, plus an
 * optional nested GradeInfo that carries an enter year and a stage.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

public class ClassListParams extends BaseParams {

    private long schoolId;
    private int groupTypeCode;
    private int gradeCode;
    /**
     * Stays null unless setGradeInfo is called; the GradeInfo is held by reference, so later
     * setter calls on that object change what this one carries.
     */
    private GradeInfo gradeInfo;

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setGroupTypeCode(int groupTypeCode) {
        this.groupTypeCode = groupTypeCode;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeInfo(GradeInfo gradeInfo) {
        this.gradeInfo = gradeInfo;
    }


    public static class GradeInfo {
        private int enterYear;
        private int stage;

        public void setEnterYear(int enterYear) {
            this.enterYear = enterYear;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }
    }
}
