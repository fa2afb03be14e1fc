/*
 * Paging values for the message list. Page number and page size stay 0 until set.
 */
package com.belderen.client.rest.params;

/**
 * 获取消息列表参数
 */
public class GetMessageParams extends BaseParams {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
