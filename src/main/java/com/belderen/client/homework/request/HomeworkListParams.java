/*
 * Paged filter for a homework list, adding subject, task type and completion filters to
 * PageRequestParam.
 */
package com.belderen.client.homework.request;

import com.belderen.component.commonsdk.base.PageRequestParam;

public class HomeworkListParams extends PageRequestParam {
    //科目id
    private int subjectId;
    //作业类型
    private int taskType;
    //完成类型
    private Integer completeType;

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Boxed, so it can stay null, whereas the int filters default to 0 when never set.
     */
    public void setCompleteType(Integer completeType) {
        this.completeType = completeType;
    }
}
