/*
 * Carries a single chapter id as a BaseParams subclass; the id is a long that stays 0 until
 * setChapterId is called.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 获取漫画章节内容
 */
public class CartoonChapterIdParams extends BaseParams {
    private long chapterId;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }
}
