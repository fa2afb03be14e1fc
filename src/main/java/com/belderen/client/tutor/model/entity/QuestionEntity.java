package com.belderen.client.tutor.model.entity;

/**
 * 助学习题的小题信息
 */
public class QuestionEntity {
}
