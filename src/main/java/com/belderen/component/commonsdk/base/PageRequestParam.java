/*
 * Paging fields for request bodies; pageNum starts at 1, pageSize stays 0 until set, and neither
 * has a getter.
 */
package com.belderen.component.commonsdk.base;

/**
 * 分页请求参数：页码从 1 开始
 */
public abstract class PageRequestParam {

    private int pageNum = 1;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
