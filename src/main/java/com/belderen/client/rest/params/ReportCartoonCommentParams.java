/*
 * Pairs the id of the comment being reported with free-text report content.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 举报章节评论
 */

public class ReportCartoonCommentParams extends BaseParams {

    private long commentId;

    /**
     * Null until set; the setter stores any string, including an empty one.
     */
    private String informContent;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getInformContent() {
        return informContent;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }
}
