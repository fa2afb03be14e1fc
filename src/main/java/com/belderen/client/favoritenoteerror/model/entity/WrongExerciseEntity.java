/*
 * Describes one page of wrong exercises as the payload type of BaseEntity; WrongExercisePresenter
 * reads it through isSuccess(), the data block's total and its result list.
 */
package com.belderen.client.favoritenoteerror.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 错题列表
 */
public class WrongExerciseEntity extends BaseEntity<WrongExerciseEntity.DataEntity> {

    /**
     * WrongExercisePresenter treats a missing DataEntity as total 0 with no rows; with total 25,
     * pages of 10 keep load more on until 25 rows are loaded.
     */
    public static class DataEntity {

        /**
         * total: all entries of the list; result: this page
         */
        private int total;
        private List<ResultEntity> result;

        public int getTotal() {
            return total;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * One wrong exercise, read through getters; errorDateGroup and taskTime are plain strings.
         */
        public static class ResultEntity {

            private long taskId;
            private long exerciseId;
            private String taskTime;
            private String errorDateGroup;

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

            public String getErrorDateGroup() {
                return errorDateGroup;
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
