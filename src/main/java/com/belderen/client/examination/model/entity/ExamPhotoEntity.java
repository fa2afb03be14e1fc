package com.belderen.client.examination.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 考试各题型答案图片返回结果
 */
public class ExamPhotoEntity extends BaseEntity<ExamPhotoEntity> {
}
