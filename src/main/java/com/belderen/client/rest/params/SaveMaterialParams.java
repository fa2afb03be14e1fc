/*
 * Parameters for the save-material request: a material id and a subject code, added to BaseParams.
 */
package com.belderen.client.rest.params;

public class SaveMaterialParams extends BaseParams {

    /**
     * Long id that stays 0 when the caller never sets it.
     */
    private long materialId;

    private int subjectCode;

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
