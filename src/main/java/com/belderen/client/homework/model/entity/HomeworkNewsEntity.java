/*
 * Holds the homework activity feed as a list of SubjectEntity behind plain accessors. The list is
 * null until set and is returned without copying.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.homework.mvp.model.SubjectEntity;

import java.util.List;

/**
 * 作业动态
 **/

public class HomeworkNewsEntity extends BaseEntity<HomeworkNewsEntity> {

    /**
     * 学科信息
     */
    private List<SubjectEntity> subjectsInfo;

    public List<SubjectEntity> getSubjectsInfo() {
        return subjectsInfo;
    }

    public void setSubjectsInfo(List<SubjectEntity> subjectsInfo) {
        this.subjectsInfo = subjectsInfo;
    }
}
