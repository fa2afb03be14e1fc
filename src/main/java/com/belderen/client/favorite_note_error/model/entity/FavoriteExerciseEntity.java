/*
 * Response body of the recent favourites list. BaseEntity wraps a DataEntity holding the server's
 * total and one page of rows, each with a practice time, a subject name and HTML content.
 */
package com.belderen.client.favorite_note_error.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 收藏习题列表
 */
public class FavoriteExerciseEntity extends BaseEntity<FavoriteExerciseEntity.DataEntity> {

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
         * One exercise row; the adapters show its three fields.
         */
        public static class ResultEntity {

            private String taskTime;

            private String subjectName;
            /**
             * HTML markup; the adapters turn it into plain text before display.
             */
            private String exerciseContent;

            public String getTaskTime() {
                return taskTime;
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
