package com.belderen.client.tutor.entities;

import com.belderen.client.base.BaseEntity;

/**
 * Holds the unread count. It stays 0 until setUnreadtotal is called.
 */
public class TutorUnread extends BaseEntity<TutorUnread> {

    private int unreadtotal;

    public int getUnreadtotal() {
        return unreadtotal;
    }

    public void setUnreadtotal(int unreadtotal) {
        this.unreadtotal = unreadtotal;
    }
}
