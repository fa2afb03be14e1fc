/*
 * Paging parameters for fetching an analysis list of one task; every field is an int that stays 0
 * unless set, and there are no getters.
 */
package com.belderen.client.rest.params;

/**
 *  获取解析列表
 */
public class FetchAnalysisListParams extends BaseParams {

    private int taskId;
    private int pageNum;
    private int pageSize;
    /**
     * Written by setImageTextSize even though the field itself is named size.
     */
    private int size;
    private int answerType;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setImageTextSize(int size) {
        this.size = size;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}
