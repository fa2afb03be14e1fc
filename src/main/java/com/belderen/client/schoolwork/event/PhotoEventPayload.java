/*
 * Carries one sub-question's task question index together with its photo list; the list reference
 * is kept as given and returned by getPhotos.
 */
package com.belderen.client.schoolwork.event;

import java.util.List;

/**
 * 拍照答案事件数据：小题序号与图片列表
 */
public class PhotoEventPayload {

    private int taskQuestionIndex;
    private List<String> photos;

    public int getTaskQuestionIndex() {
        return taskQuestionIndex;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public PhotoEventPayload(int taskQuestionIndex, List<String> photos) {
        this.taskQuestionIndex = taskQuestionIndex;
        this.photos = photos;
    }
}
