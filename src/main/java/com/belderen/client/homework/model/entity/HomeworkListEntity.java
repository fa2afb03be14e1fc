/*
 * Response entity for one page of a subject's homework list. BaseEntity carries the reply envelope
 * and DataEntity carries the payload. DataEntity holds the total number of matching tasks and the
 * items of the current page. Each ResultEntity is a TaskInfoEntity with the extra fields the older
 * list reads. HomeworkListPresenter compares totalRecord with the count already loaded to decide
 * whether to offer more pages.
 */
package com.belderen.client.homework.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 某科目下的作业列表（分页）
 */
public class HomeworkListEntity extends BaseEntity<HomeworkListEntity.DataEntity> {

    public static class DataEntity {

        /**
         * 符合条件的作业总数
         */
        private int totalRecord;
        /**
         * Items of the current page only. It has no initializer, so it stays null unless filled
         * in; the presenter treats null as an empty page.
         */
        private List<ResultEntity> result;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * 一项作业任务；旧版列表另读标题与状态码等字段
         */
        public static class ResultEntity extends TaskInfoEntity {

            /**
             * Extends TaskInfoEntity, so the presenter can put these items straight into a List of
             * TaskInfoEntity.
             */
            private long taskId;
            private String title;
            private int taskStatusCode;
            private boolean offline;
            private boolean overdue;
            private boolean newMessage;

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
        }
    }
}
