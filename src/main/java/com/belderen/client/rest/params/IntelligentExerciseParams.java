/*
 * Describes an intelligent exercise to generate. It combines the subject code, size, task type
 * code and task name also seen in ErrorExerciseParams with an education stage and a material id.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

public class IntelligentExerciseParams extends BaseParams {

    private int subjectCode;
    private int size;
    private int taskTypeCode;
    /**
     * The only reference field, so it is the one value that defaults to null rather than 0.
     */
    private String taskName;
    private int educationStage;
    /**
     * A long id, unlike the int codes above; it and educationStage default to 0 when not set.
     */
    private long materialId;

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(int taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }


    public int getEducationStage() {
        return educationStage;
    }

    public void setEducationStage(int educationStage) {
        this.educationStage = educationStage;
    }
}
