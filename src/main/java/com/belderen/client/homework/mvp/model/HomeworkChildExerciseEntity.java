package com.belderen.client.homework.mvp.model;

import com.belderen.client.base.BaseEntity;

/**
 * 作业练习子界面
 */
public class HomeworkChildExerciseEntity extends BaseEntity {
}
