package com.belderen.client.homework.request;

import com.belderen.client.library.base.BaseParams;

/**
 * 获取作业报告参数
 */
public class HomeworkReportParams extends BaseParams {
    private long taskInfoId;
    private long groupId;
    private long studentId;

    public void setTaskInfoId(long taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
