/*
 * Request parameters for chapter lookup: a subject code and a material id, added to BaseParams,
 * each defaulting to 0 when unset.
 */
package com.belderen.client.rest.params;

/**
 * 客户端-学习资源-章节
 *
 */
public class ChapterParams extends BaseParams {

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
