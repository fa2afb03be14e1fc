/*
 * Carries a chapter id and a page position to record comic reading progress. Both are 0 until set.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 漫画阅读进度参数：章节id与读到的页码
 */
public class CartoonProgressParams extends BaseParams {

    private long chapterId;
    private int readIndex;

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
    }
}
