/*
 * Holds the two values needed to like a comment: the comment's numeric id and a praise flag.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 点赞参数设置
 */
public class CartoonCommentLikeParams extends BaseParams {

    /**
     * Both fields keep their Java defaults when no setter runs, so an unfilled instance names
     * comment 0 with praise set to false.
     */
    private long commentId;
    private boolean praise;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

}
