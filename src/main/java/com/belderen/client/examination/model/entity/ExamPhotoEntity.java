/*
 * Response holding the keys of the answer images, ordered by question type; the class is its own
 * BaseEntity type parameter.
 */
package com.belderen.client.examination.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 考试各题型答案图片返回结果
 */
public class ExamPhotoEntity extends BaseEntity<ExamPhotoEntity> {

    /**
     * 答案图片的文件key，按题型顺序
     */
    private List<String> photoKeys;

    public List<String> getPhotoKeys() {
        return photoKeys;
    }
}
