/*
 * Holds the comment the server returns after posting. It has the same fields as a CartoonEntity
 * comment row, without that row's type and key. Since it has only getters, its values come from
 * whatever sets the fields directly.
 */
package com.belderen.client.mine.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 发表漫画评论返回的评论信息
 */
public class AddCartoonCommentEntity extends BaseEntity<AddCartoonCommentEntity> {

    private long commentId;
    private String commentContent;
    private String commentTime;
    private boolean ifSelf;
    private String nickName;
    private boolean praise;
    private int praiseNumber;
    private String userCover;

    public long getCommentId() {
        return commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public boolean isIfSelf() {
        return ifSelf;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isPraise() {
        return praise;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public String getUserCover() {
        return userCover;
    }
}
