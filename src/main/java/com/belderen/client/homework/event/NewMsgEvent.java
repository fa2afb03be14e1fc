/*
 * Event object carrying one flag that tells receivers whether a sync is needed.
 */
package com.belderen.client.homework.event;

/**
 * 收到新消息
 */
public class NewMsgEvent {
    private boolean needSync;

    public NewMsgEvent(boolean needSync) {
        this.needSync = needSync;
    }

    public boolean isNeedSync() {
        return needSync;
    }
}
