package com.belderen.client.tutor.event;

public class TutorListUpdateEvent {

    public static final int TYPE_TUTOR = 0;
    public static final int TYPE_TUTORED = 1;
    public static final int TYPE_BOTH = 2;
    
    /**
     * The TYPE_BOTH default is always overwritten by the constructor. Values outside 0 to 2 are
     * not rejected.
     */
    public int type = TYPE_BOTH;

    public TutorListUpdateEvent(int type) {
        this.type = type;
    }
}
