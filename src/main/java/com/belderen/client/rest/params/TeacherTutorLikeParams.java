/*
 * Combines a teacher id, a tutorial exercise id and comment text into one request object; the two
 * ids are longs that default to 0, and the text defaults to null.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 教师批注
 */
public class TeacherTutorLikeParams extends BaseParams {
    /**
     * 教师id
     */
    private long teacherId;
    /**
     * 辅导练习id
     */
    private long tutorialExerciseId;
    /**
     * 评论内容
     */
    private String commentContent;

    /**
     * The getters and setters pass values through unchanged, with no trimming or null check on the
     * comment text.
     */
    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getTutorialExerciseId() {
        return tutorialExerciseId;
    }

    public void setTutorialExerciseId(long tutorialExerciseId) {
        this.tutorialExerciseId = tutorialExerciseId;
    }
}
