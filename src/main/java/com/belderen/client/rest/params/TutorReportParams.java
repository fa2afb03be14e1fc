/*
 * Pairs a tutorial id with an int reportType; both have getters and setters and default to 0 when
 * not set.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 获取拍题多次的答题情况 参数
 *
 */

public class TutorReportParams extends BaseParams {
    private long tutorialId;
    private int reportType;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public long getTutorialId() {
        return tutorialId;
    }

    public void setTutorialId(long tutorialId) {
        this.tutorialId = tutorialId;
    }
}
