/*
 * Response entity for a homework list whose BaseEntity payload type is this class itself.
 * ResultEntity describes one homework entry: its title, a status code with its display name, the
 * number of exercises, and offline, overdue and new-message flags.
 */
package com.belderen.client.homework.mvp.model;

import com.belderen.client.base.BaseEntity;

/**
 * 作业列表返回结果
 */
public class HomeworkListEntity extends BaseEntity<HomeworkListEntity> {

    /**
     * Unlike the model.entity variant, this one carries the status display name and an exercise
     * count, and it does not extend TaskInfoEntity.
     */
    public static class ResultEntity {

        private String title;
        private int taskStatusCode;
        private String taskStatusName;
        private int exerciseTotalNum;
        private boolean offline;
        private boolean overdue;
        private boolean newMessage;

        public String getTitle() {
            return title;
        }

        public int getTaskStatusCode() {
            return taskStatusCode;
        }

        public String getTaskStatusName() {
            return taskStatusName;
        }

        public int getExerciseTotalNum() {
            return exerciseTotalNum;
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
    }
}
