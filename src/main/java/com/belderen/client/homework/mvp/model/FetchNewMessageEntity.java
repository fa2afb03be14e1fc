/*
 * Data holder for a message pull: a homework status string, a count of new practices, and a list
 * of per-subject entries, each giving a message count, subject code and name. It is its own type
 * argument to BaseEntity. All fields are plain get/set pairs with no checks.
 */
package com.belderen.client.homework.mvp.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 拉取消息
 */
public class FetchNewMessageEntity extends BaseEntity<FetchNewMessageEntity> {

    /**
     * 作业状态
     */
    private String homeworkStatus;
    /**
     * 新的练习数
     */
    private int practiceCount;
    /**
     * 消息列表
     */
    private List<NewMessageEntity> newMessage;

    public void setPracticeCount(int practiceCount) {
        this.practiceCount = practiceCount;
    }

    public void setNewMessage(List<NewMessageEntity> newMessage) {
        this.newMessage = newMessage;
    }

    public String getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(String homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public int getPracticeCount() {
        return practiceCount;
    }

    /**
     * Returns null until the list is set, since the field has no initial value.
     */
    public List<NewMessageEntity> getNewMessage() {
        return newMessage;
    }

    /**
     * One entry per subject; count is that subject's message count.
     */
    public static class NewMessageEntity {
        /**
         * 消息数量
         */
        private int count;
        /**
         * 科目代码
         */
        private int subjectCode;
        /**
         * 科目名称
         */
        private String subjectName;

        public void setCount(int count) {
            this.count = count;
        }

        public void setSubjectCode(int subjectCode) {
            this.subjectCode = subjectCode;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getCount() {
            return count;
        }

        public int getSubjectCode() {
            return subjectCode;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
