/*
 * Subject information: a code, an id, a name, an icon held as an int, and the count of unfinished
 * homework. Only the code and the name have setters. The other fields keep their defaults unless
 * they are filled by reflection-based code.
 */
package com.belderen.client.homework.mvp.model;

/**
 * 科目信息
 */
public class SubjectEntity {

    private int subjectCode;
    private int subjectId;
    private String subjectName;
    private int subjectIcon;
    // 未完成的作业数
    private int taskNum;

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

    public int getTaskNum() {
        return taskNum;
    }
}
