/*
 * A response wrapper whose typed data payload holds one integer, the unread message count, which
 * stays 0 unless it is set or parsed in.
 */
package com.belderen.client.login.model.entity;

import com.belderen.client.base.BaseEntity;

public class MessageNewsEntity extends BaseEntity<MessageNewsEntity.DataEntity> {

    public static class DataEntity {

        private int unreadMessageCount;

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }
    }
}
