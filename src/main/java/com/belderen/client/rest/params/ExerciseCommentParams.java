/*
 * Carries a reply to a tutorial: the tutorial id, a photo key and text content.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 提交回答
 *
 */

public class ExerciseCommentParams extends BaseParams {
    private long tutorialId;
    /**
     * Holds a key string, not the image itself; it and content stay null until set, and the
     * setters store empty or null values without any check.
     */
    private String photoKey;
    private String content;

    public long getTutorialId() {
        return tutorialId;
    }

    public void setTutorialId(long tutorialId) {
        this.tutorialId = tutorialId;
    }

    public String getPhotoKey() {
        return photoKey;
    }

    public void setPhotoKey(String photoKey) {
        this.photoKey = photoKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
