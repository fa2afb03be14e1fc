/*
 * Request parameters for opening a new subject, holding only a grade type beyond what BaseParams
 * supplies.
 */
package com.belderen.client.rest.params;

/**
 * 开通新学科
 *
 */
public class OpenSubjectParams extends BaseParams {

    /**
     * 年级类型
     */
    private int gradeType;

    public int getGradeType() {
        return gradeType;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }
}
