/*
 * Search parameters for exam papers: a title plus the same type, grade, subject and paging fields
 * as the exam list. Numeric fields stay 0 and title stays null until set.
 */
package com.belderen.client.rest.params;

/**
 * 按标题搜索试卷参数
 */
public class ExamsPaperListParams extends BaseParams {

    private String title;
    private int type;
    private int gradeCode;
    private int subjectCode;
    private int pageNum;
    private int pageSize;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
