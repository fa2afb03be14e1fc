/*
 * Request parameters for the capability report, adding a subject code to BaseParams.
 */
package com.belderen.client.rest.params;

/**
 * 获取能力报告参数实体
 */
public class CapabilityReportParams extends BaseParams {

    private int subjectCode;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }
}
