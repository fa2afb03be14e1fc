package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;

/**
 * 获取开放式任务返回结果
 */
public class OpenTaskEntity extends BaseEntity<OpenTaskEntity> {
}
