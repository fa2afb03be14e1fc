/*
 * Names one subject's report in an exam by exam number and subject code; unset values stay null
 * and 0.
 */
package com.belderen.client.examination.request;

import com.belderen.client.library.base.BaseParams;

public class ExamSingleReportParams extends BaseParams {
    /**
     * 考试编号
     */
    private String examNo;
    /**
     * 学科编码
     */
    private int subjectCode;

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }
}
