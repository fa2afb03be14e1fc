/*
 * Pairs a subject code with a material id for requesting knowledge points; the int code and the
 * long id both default to 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

public class KnowledgePointParams extends BaseParams {

    private int subjectCode;
    private long materialId;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }
}
