/*
 * Carries one exam number for a request; it stays null until set.
 */
package com.belderen.client.examination.request;

import com.belderen.client.library.base.BaseParams;

public class ExamNoParams extends BaseParams {

    private String examNo;

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }
}
