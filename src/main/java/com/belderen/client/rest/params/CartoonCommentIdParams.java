/*
 * Names a single comic comment by its id.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 漫画评论id参数
 */
public class CartoonCommentIdParams extends BaseParams {

    private long commentId;

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
