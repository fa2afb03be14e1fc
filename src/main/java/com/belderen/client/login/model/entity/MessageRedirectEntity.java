/*
 * Response envelope whose data says where a message leads: a redirect type, an id, a title, an
 * extra number and a subject code.
 */
package com.belderen.client.login.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 消息跳转信息
 */
public class MessageRedirectEntity extends BaseEntity<MessageRedirectEntity.DataEntity> {

    /**
     * Getters only; nothing in this class interprets redirectType or extraInfo.
     */
    public static class DataEntity {

        private int redirectType;
        private long bid;
        private String title;
        private int extraInfo;
        private int subjectCode;

        public int getRedirectType() {
            return redirectType;
        }

        public long getBid() {
            return bid;
        }

        public String getTitle() {
            return title;
        }

        public int getExtraInfo() {
            return extraInfo;
        }

        public int getSubjectCode() {
            return subjectCode;
        }
    }
}
