/*
 * Request parameters for the knowledge diagnosis, holding only a subject code beyond what
 * BaseParams carries.
 */
package com.belderen.client.rest.params;

/**
 * 知识点诊断参数实体
 *
 *
 */
public class KnowledgeDiagnosisParams extends BaseParams {

    private int subjectCode ;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }
}
