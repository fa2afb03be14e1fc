/*
 * Carries a question id with that question's photo list; the constructor keeps the given list
 * object itself, so later changes to it show through getPhotos().
 */
package com.belderen.client.homework.event;

import java.util.List;

/**
 * 某道题的答题照片有了变化（裁剪页上传或删除后发出）
 */
public class AnswerUpdateEvent {

    private final long questionId;
    private final List<String> photos;

    public AnswerUpdateEvent(long questionId, List<String> photos) {
        this.questionId = questionId;
        this.photos = photos;
    }

    public long getQuestionId() {
        return questionId;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
