/*
 * Paging parameters for a subject's favorite and noted exercises, with an extra additionalType
 * code alongside the subject, page number, page size and size. All five are ints and are 0 until
 * set.
 */
package com.belderen.client.rest.params;

/**
 * 收藏与笔记习题列表参数
 */
public class FavoriteExerciseParams extends BaseParams {

    private int subjectCode;
    private int additionalType;
    private int pageNum;
    private int pageSize;
    private int size;

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setAdditionalType(int additionalType) {
        this.additionalType = additionalType;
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
