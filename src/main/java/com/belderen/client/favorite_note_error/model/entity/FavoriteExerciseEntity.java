package com.belderen.client.favorite_note_error.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 收藏习题列表
 */
public class FavoriteExerciseEntity extends BaseEntity<FavoriteExerciseEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private String taskTime;

            public String getTaskTime() {
                return taskTime;
            }
        }
    }
}
