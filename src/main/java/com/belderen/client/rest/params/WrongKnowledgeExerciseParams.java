/*
 * Paging request for wrong exercises under one knowledge point: the knowledge id plus page number,
 * page size and size, each 0 until set.
 */
package com.belderen.client.rest.params;

/**
 * 知识点错题列表参数
 */
public class WrongKnowledgeExerciseParams extends BaseParams {

    private long knowledgeId;
    private int pageNum;
    private int pageSize;
    private int size;

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
