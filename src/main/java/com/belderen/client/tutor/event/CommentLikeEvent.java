/*
 * Its four values are final and set once in the constructor, and only getters read them.
 */
package com.belderen.client.tutor.event;

/**
 * 辅导详情页中评论或点赞后，把新的点赞数、评论数告诉打开它的列表（按列表位置与辅导id找到那一行）
 */
public class CommentLikeEvent {

    private final int likeNum;
    private final int commentNum;
    private final long tutorialId;
    private final int position;

    /**
     * Arguments come in this order: like count, comment count, tutoring id, list position. Three
     * of them are ints.
     */
    public CommentLikeEvent(int likeNum, int commentNum, long tutorialId, int position) {
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.tutorialId = tutorialId;
        this.position = position;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getTutorialId() {
        return tutorialId;
    }

    public int getPosition() {
        return position;
    }
}
