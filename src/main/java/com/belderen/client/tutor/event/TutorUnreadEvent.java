package com.belderen.client.tutor.event;

/**
 * The flag is fixed at construction, since there is no setter.
 */
public class TutorUnreadEvent {

    private boolean needUpdate;

    public TutorUnreadEvent(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
