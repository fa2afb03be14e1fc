/*
 * Paging parameters for a subject's favorite or wrong exercise list: subject code, page number,
 * page size and a separate size value, all 0 until set.
 */
package com.belderen.client.rest.params;

/**
 * 收藏/错题习题列表参数
 */
public class ExerciseListRequestParams extends BaseParams {

    private int subjectCode;
    private int pageNum;
    private int pageSize;
    private int size;

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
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
