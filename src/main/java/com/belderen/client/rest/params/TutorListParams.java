/*
 * Carries the filters and paging for a tutorial list: subject, grade, grade level, tutorial
 * status, page number, page size and latexSize.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 辅导管理参数
 *
 */

public class TutorListParams extends BaseParams {

    /**
     * All seven fields are ints with setters only, so any filter left unset holds 0 rather than
     * null.
     */
    private int subject;

    private int grade;

    private int pageNum;
    private int pageSize;

    private int tutorialStatus;

    private int latexSize;
    private int gradeLevel;

    public void setLatexSize(int latexSize) {
        this.latexSize = latexSize;
    }

    public void setTutorialStatus(int tutorialStatus) {
        this.tutorialStatus = tutorialStatus;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }
}
