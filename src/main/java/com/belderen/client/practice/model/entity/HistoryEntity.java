/*
 * Response for the practice history list: DataEntity gives a total and a list of results, one per
 * practised task. Each result carries the task id, title, subject code and description, task type
 * code, used time, exercise count, push date and time group, total score rate and practice status.
 * Only usedTime and practiceStatus have setters, so only these two can be changed on the client
 * after loading; every other field keeps the value from the response.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 练习历史列表
 */
public class HistoryEntity extends BaseEntity<HistoryEntity.DataEntity> {

    public static class DataEntity {

        private int total;
        private List<ResultEntity> result;

        public int getTotal() {
            return total;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity {

            private long taskId;
            private String title;
            private int subjectCode;
            private String subjectDesc;
            private int taskTypeCode;
            private int usedTime;
            private int exerciseCount;
            /**
             * The push date is a long, but the time group is a separate string from the server and
             * is not derived from pushDate here.
             */
            private long pushDate;
            private String pushTimeGroup;
            private String totalScoreRate;
            private int practiceStatus;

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

            public void setUsedTime(int usedTime) {
                this.usedTime = usedTime;
            }

            public int getPracticeStatus() {
                return practiceStatus;
            }

            /**
             * Changing the status only updates this object; nothing in this class sends it
             * anywhere.
             */
            public void setPracticeStatus(int practiceStatus) {
                this.practiceStatus = practiceStatus;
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
