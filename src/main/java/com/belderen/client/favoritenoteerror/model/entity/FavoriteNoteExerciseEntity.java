/*
 * Describes one page of favourite or note exercises as the payload type of BaseEntity: DataEntity
 * holds the list total and this page's rows, and each ResultEntity is one exercise with its ids,
 * times as text, subject name and exercise content.
 */
package com.belderen.client.favoritenoteerror.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 收藏与笔记习题列表
 */
public class FavoriteNoteExerciseEntity extends BaseEntity<FavoriteNoteExerciseEntity.DataEntity> {

    public static class DataEntity {

        /**
         * total: all entries of the list; result: this page
         */
        private int total;
        /**
         * Has no default value, so it is null unless a list is assigned.
         */
        private List<ResultEntity> result;

        public int getTotal() {
            return total;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * Exposes getters only, and its two time fields are plain strings that no code here
         * parses.
         */
        public static class ResultEntity {

            private long taskId;
            private long exerciseId;
            private String taskTime;
            private String timeGroup;

            private String subjectName;
            private String exerciseContent;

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

            public String getSubjectName() {
                return subjectName;
            }

            public String getExerciseContent() {
                return exerciseContent;
            }
        }
    }
}
