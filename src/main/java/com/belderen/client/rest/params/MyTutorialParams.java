/*
 * Paging values for the own-questions and own-answers lists, plus a latexSize value carried
 * unchanged. All three are 0 until set.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 我的提问/我的回答列表的分页参数
 */
public class MyTutorialParams extends BaseParams {

    private int pageNum;
    private int pageSize;
    private int latexSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLatexSize(int latexSize) {
        this.latexSize = latexSize;
    }
}
