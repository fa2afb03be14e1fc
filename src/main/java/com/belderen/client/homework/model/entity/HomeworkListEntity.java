package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 某科目下的作业列表
 */
public class HomeworkListEntity extends BaseEntity<HomeworkListEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long taskId;
            private String title;
            private int taskStatusCode;
            private boolean offline;
            private boolean overdue;
            private boolean newMessage;
            private String pushDateGroup;

            public long getTaskId() {
                return taskId;
            }

            public String getTitle() {
                return title;
            }

            public int getTaskStatusCode() {
                return taskStatusCode;
            }

            public boolean isOffline() {
                return offline;
            }

            public boolean isOverdue() {
                return overdue;
            }

            public boolean isNewMessage() {
                return newMessage;
            }

            public String getPushDateGroup() {
                return pushDateGroup;
            }
        }
    }
}
