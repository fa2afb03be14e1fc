/*
 * One row of a multi-type chapter list: a picture, the comments heading, or a comment.
 * getItemType, required by BaseRecyclerViewAdapterHelper's MultiItemEntity, tells the adapter
 * which layout to use. Rows of the first two kinds are marked with setItemType, and the comment
 * fields apply to comment rows. All state is held in plain mutable fields.
 */
package com.belderen.client.mine.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 漫画章节详情列表项（图片或评论）
 */
public class CartoonEntity implements MultiItemEntity {

    /**
     * 列表项类型：章节图片、评论标题、评论（服务器返回的评论不带类型，默认为评论）
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_COMMENT_TITLE = 2;
    public static final int TYPE_COMMENT = 3;

    private int itemType = TYPE_COMMENT;
    /**
     * The only data field not shared with AddCartoonCommentEntity.
     */
    private String cartoonKey;
    private long commentId;
    private String commentContent;
    private String commentTime;
    private boolean ifSelf;
    private String nickName;
    private boolean praise;
    private int praiseNumber;
    private String userCover;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCartoonKey() {
        return cartoonKey;
    }

    public void setCartoonKey(String cartoonKey) {
        this.cartoonKey = cartoonKey;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public boolean isIfSelf() {
        return ifSelf;
    }

    public void setIfSelf(boolean ifSelf) {
        this.ifSelf = ifSelf;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * setPraise and setPraiseNumber are independent, so toggling the praise flag leaves the count
     * unchanged unless it is set as well.
     */
    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }
}
