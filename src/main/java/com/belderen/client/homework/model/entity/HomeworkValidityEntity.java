/*
 * Reports whether a homework task is still open: deleted and expired flags plus the submission
 * deadline, all stored as received. The fields are named isDelete and isExpire, so their setters
 * are setDelete and setExpire.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 作业有效期实体类
 **/

public class HomeworkValidityEntity extends BaseEntity<HomeworkValidityEntity> {

    /**
     * 是否已删除
     */
    private boolean isDelete;

    /**
     * 是否已过期
     */
    private boolean isExpire;

    /**
     * 作业有效期
     */
    private long dueSubmitDate;

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    /**
     * Same name and type as HomeworkExerciseEntity's deadline. Nothing here compares it with a
     * clock; the expired state comes only from isExpire.
     */
    public long getDueSubmitDate() {
        return dueSubmitDate;
    }

    public void setDueSubmitDate(long dueSubmitDate) {
        this.dueSubmitDate = dueSubmitDate;
    }
}
