package com.belderen.client.homework.mvp.model;

/**
 * 科目信息
 */
public class SubjectEntity {

    private int subjectCode;
    private int subjectId;
    private String subjectName;
    private int subjectIcon;

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubjectIcon() {
        return subjectIcon;
    }
}
