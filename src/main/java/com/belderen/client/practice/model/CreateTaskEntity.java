package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;

/**
 * Response to creating a task. Data holds the new task id and the total count, and both stay 0
 * until set.
 */
public class CreateTaskEntity extends BaseEntity<CreateTaskEntity.DataEntity> {
    public static class DataEntity {
        private int taskId;
        private int totalNum;

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }
}
