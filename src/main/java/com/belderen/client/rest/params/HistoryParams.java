/*
 * Paging request for a subject's practice history: subject code, page number and page size, each 0
 * until set.
 */
package com.belderen.client.rest.params;

/**
 * 练习历史列表参数
 */
public class HistoryParams extends BaseParams {

    private int subjectCode;
    private int pageNum;
    private int pageSize;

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
