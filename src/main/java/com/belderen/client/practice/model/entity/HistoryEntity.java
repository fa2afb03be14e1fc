package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 练习历史列表
 */
public class HistoryEntity extends BaseEntity<HistoryEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {

            private long taskId;
            private String title;
            private int subjectCode;
            private String subjectDesc;
            private int taskTypeCode;
            private int usedTime;
            private int exerciseCount;
            private long pushDate;
            private String pushTimeGroup;
            private String totalScoreRate;

            public long getTaskId() {
                return taskId;
            }

            public String getTitle() {
                return title;
            }

            public int getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectDesc() {
                return subjectDesc;
            }

            public int getTaskTypeCode() {
                return taskTypeCode;
            }

            public int getUsedTime() {
                return usedTime;
            }

            public int getExerciseCount() {
                return exerciseCount;
            }

            public long getPushDate() {
                return pushDate;
            }

            public String getPushTimeGroup() {
                return pushTimeGroup;
            }

            public String getTotalScoreRate() {
                return totalScoreRate;
            }
        }
    }
}
