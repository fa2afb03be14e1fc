package com.belderen.client.favoritenoteerror.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 收藏与笔记习题列表
 */
public class FavoriteNoteExerciseEntity extends BaseEntity<FavoriteNoteExerciseEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long taskId;
            private long exerciseId;
            private String taskTime;
            private String timeGroup;

            public long getTaskId() {
                return taskId;
            }

            public long getExerciseId() {
                return exerciseId;
            }

            public String getTaskTime() {
                return taskTime;
            }

            public String getTimeGroup() {
                return timeGroup;
            }
        }
    }
}
