/*
 * Request parameters for learning materials, carrying just a subject code alongside BaseParams
 * fields.
 */
package com.belderen.client.rest.params;

/**
 * 客户端-学习资源
 *
 */
public class MaterialParams extends BaseParams {

    private int subjectCode;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }
}
