/*
 * Holds the exam type and date interval for a paged exam list request; both ints stay 0 until
 * their setters are called.
 */
package com.belderen.client.examination.request;

import com.belderen.component.commonsdk.base.PageRequestParam;

public class ExamListParam extends PageRequestParam {
    /**
     * 考试类型
     */
    private int examType;
    /**
     * 时间间隔
     */
    private int dateInterval;

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setDateInterval(int dateInterval) {
        this.dateInterval = dateInterval;
    }
}
