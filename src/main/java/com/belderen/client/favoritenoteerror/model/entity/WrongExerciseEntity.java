package com.belderen.client.favoritenoteerror.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 错题列表
 */
public class WrongExerciseEntity extends BaseEntity<WrongExerciseEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long taskId;
            private long exerciseId;
            private String taskTime;
            private String errorDateGroup;

            public long getTaskId() {
                return taskId;
            }

            public long getExerciseId() {
                return exerciseId;
            }

            public String getTaskTime() {
                return taskTime;
            }

            public String getErrorDateGroup() {
                return errorDateGroup;
            }
        }
    }
}
