/*
 * Request parameters for posting a comment on a comic chapter: the chapter id and the comment
 * text, stored without checks.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 发表漫画评论参数
 */
public class AddCartoonCommentParams extends BaseParams {

    private long chapterId;
    private String commentContent;

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
