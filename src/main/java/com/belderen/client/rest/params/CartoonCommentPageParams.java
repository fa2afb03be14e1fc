/*
 * Paging request for a comic chapter's comments: chapter id, page index and page size. An unset
 * pageIndex stays 0, which is below the first page.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 漫画章节评论分页参数，页码从1开始
 */
public class CartoonCommentPageParams extends BaseParams {

    private long chapterId;
    private int pageIndex;
    private int pageSize;

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
