/*
 * Wraps a list of TaskInfoEntity tasks on top of BaseEntity; the list is null until setTasksInfo
 * is called and is stored as given.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * <p/>
 * 功能：作业列表实体
 */
public class WeekHomeworkEntity extends BaseEntity<WeekHomeworkEntity> {

    private List<TaskInfoEntity> tasksInfo;

    public List<TaskInfoEntity> getTasksInfo() {
        return tasksInfo;
    }

    public void setTasksInfo(List<TaskInfoEntity> tasksInfo) {
        this.tasksInfo = tasksInfo;
    }
}
