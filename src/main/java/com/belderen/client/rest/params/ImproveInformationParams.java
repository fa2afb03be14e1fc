/*
 * Parameters for completing a profile with school, entry year, class number and major code.
 */
package com.belderen.client.rest.params;

/**
 *  完成信息接口参数类
 */
public class ImproveInformationParams extends BaseParams {

    /**
     * All four fields are primitive ints, so one that was never set is sent as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int schoolId;
    private int enterSchoolYear;
    private int classNumber;
    private int majorCode;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getEnterSchoolYear() {
        return enterSchoolYear;
    }

    public void setEnterSchoolYear(int enterSchoolYear) {
        this.enterSchoolYear = enterSchoolYear;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }

    public int getMajorCode() {
        return majorCode;
    }

    public void setMajorCode(int majorCode) {
        this.majorCode = majorCode;
    }
}
